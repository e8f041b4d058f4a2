/*
 * Covers login and logout, the profile menu, edit profile, password change and reset, the store
 * and avatar cropping, reviews, news posts, the web pages and following a reviewer. All run under
 * Robolectric against the server from startStubServer. setUp edits the seed text from the assets
 * and starts the server with it. Each test then calls start, which can log user 1 in, builds
 * MainActivity and waits for the user info. Screens are opened with open and driven through click,
 * which idles the main looper after each tap. Results are read from toasts, views and the server's
 * records.
 */
package com.belvenex.mainapp.main.profile

import com.belvenex.startStubServer
import com.belvenex.idleUntil
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.belvenex.R
import com.belvenex.mainapp.application.MainApplication
import com.belvenex.mainapp.main.MainActivity
import com.belvenex.mainapp.main.changepassword.*
import com.belvenex.mainapp.main.createreviewpost.*
import com.belvenex.mainapp.main.dmca.*
import com.belvenex.mainapp.main.editprofile.*
import com.belvenex.mainapp.main.forgotpassword.*
import com.belvenex.mainapp.main.login.*
import com.belvenex.mainapp.main.bottomsheet.ReviewerProfileBottomSheet
import com.belvenex.mainapp.main.newspost.*
import com.belvenex.mainapp.main.newspost.createnewspost.CreateNewsPostFragment
import com.belvenex.mainapp.main.newspost.detail.*
import com.belvenex.mainapp.main.privacypolicy.*
import com.belvenex.mainapp.main.reviews.*
import com.belvenex.mainapp.main.store.*
import com.belvenex.base.api.model.UserInfo
import com.belvenex.stub.ApiStubServer
import com.canhub.cropper.CropImageActivity
import java.io.File
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AvatarAdapter
import unnamed.CropResult
import unnamed.PreferencesManager

@RunWith(RobolectricTestRunner::class)
class AccountCommunityTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()
    private lateinit var server: ApiStubServer
    private lateinit var activity: MainActivity
    private val prefs get() = PreferencesManager(app)

    @Before
    fun setUp() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The replacement puts a second entry, id 2 at price 500, after the seed's entry priced
        // 50. It is the entry the store test refuses with 50 coins left.
        server = startStubServer(app, app.assets.open("api_seed.json").reader().readText()
            .replace("\"price\": 50}", "\"price\": 50}, {\"id\": 2, \"name\": \"Ruby\", \"price\": 500}"))
    }

    @After
    fun tearDown() = server.shutdown()

    private fun start(loggedIn: Boolean = true) {
        // Both the user id and the is_login flag are written before the activity is built, so the
        // activity starts logged in.
        if (loggedIn) { prefs.setUserId(1); prefs.prefs.edit().putBoolean("is_login", true).apply() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Every test starts only after the user info has loaded, logged in or not.
        until { activity.movieViewModel.userInfoLiveData.value != null }
    }

    private fun until(done: () -> Boolean) {
        idleUntil(done = done)
        // Turns a timed-out wait into a failure.
        assertTrue(done())
    }

    /**
     * Each fragment is tagged by its class name and counts as open once its view exists.
     */
    private fun <T : Fragment> open(f: T) = f.also { activity.navigateToFragment(it.javaClass.name, it); until { it.view != null } }

    private fun click(v: View) { v.performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun toastIs(text: String) = until { ShadowToast.getTextOfLatestToast() == text }
    /**
     * Uses the latest dialog, so it must run just after the dialog holding btn_confirm appears.
     */
    private fun confirmDialog() = click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm))
    private fun row(list: RecyclerView, i: Int, id: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById(id)
    private fun count(list: RecyclerView) = list.adapter!!.itemCount

    // A wrong password gets the server's message; logout asks, then resets and reloads, and
    // its wait closes.
    @Test
    fun loginAndLogout() {
        start(loggedIn = false)
        val lb = open(LoginFragment()).binding!!
        lb.usernameInput.setText("demo"); lb.passwordInput.setText("wrong")
        click(lb.btnSubmit)
        toastIs("Wrong user name or password")
        lb.passwordInput.setText("secret")
        click(lb.btnSubmit)
        // A successful login shows in the stored user id becoming 1.
        until { prefs.getUserId() == 1 }
        val pb = open(ProfileFragment()).binding!!
        click(pb.buttonLogout)
        confirmDialog()
        // Logout clears the user id to 0 and swaps the login and logout buttons.
        until { pb.buttonLogin.visibility == View.VISIBLE && pb.buttonLogout.visibility == View.GONE && prefs.getUserId() == 0 }
        until { activity.progressDialog?.isShowing == false }
    }

    // The user's items show; a switch hides its tab at once; an item opens its screen.
    @Test
    fun profileMenu() {
        start()
        val pb = open(ProfileFragment()).binding!!
        until { pb.buttonLogout.visibility == View.VISIBLE && pb.buttonLogin.visibility == View.GONE }
        // Setting isChecked runs the switch's listener at once, so the news tab's visibility
        // changes without idling.
        pb.switchShowNewsPost.isChecked = false
        assertEquals(View.GONE, activity.binding.bottomNavigation.news.visibility)
        pb.switchShowNewsPost.isChecked = true
        assertEquals(View.VISIBLE, activity.binding.bottomNavigation.news.visibility)
        click(pb.buttonEditProfile)
        until { activity.currentFragmentTag == EditProfileFragment.TAG }
    }

    // The ID goes to the clipboard; a new name reaches the server, and edit profile opened
    // again shows it.
    @Test
    fun editProfile() {
        start()
        val eb = open(EditProfileFragment()).binding!!
        click(eb.idText)
        // The tap copies the user id, 1, as the clip's first item.
        assertEquals("1", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        eb.usernameInput.setText("demo2"); eb.passwordInput.setText("secret")
        click(eb.btnSave)
        toastIs(app.getString(R.string.profile_saved))
        // The activity's user info reloads with the new name, which the reopened screen then
        // shows.
        until { (activity.movieViewModel.userInfoLiveData.value as UserInfo).username == "demo2" }
        click(eb.btnBack)
        assertEquals("demo2", open(EditProfileFragment()).binding!!.usernameInput.text.toString())
    }

    // A blank field sends nothing; a change reaches the server (the old password is then wrong);
    // forgot password tells of the mail sent, or the server's message.
    @Test
    fun changeAndForgotPassword() {
        start()
        val cb = open(ChangePasswordFragment()).binding!!
        cb.oldPasswordInput.setText("secret")
        click(cb.btnSave)
        // With the new password blank, nothing is sent and no toast appears at all.
        assertNull(ShadowToast.getTextOfLatestToast())
        cb.newPasswordInput.setText("better")
        click(cb.btnSave)
        toastIs(app.getString(R.string.password_changed))
        // Saving the same fields again fails, since secret is no longer the current password.
        click(cb.btnSave)
        toastIs("Wrong password")
        val forgot = open(ForgotPasswordFragment())
        forgot.binding!!.emailEditText.setText("demo@example.com")
        click(forgot.binding!!.btnSend)
        toastIs(app.getString(R.string.reset_mail_sent))
        forgot.binding!!.emailEditText.setText("nobody@example.com")
        click(forgot.binding!!.btnSend)
        toastIs("No account with this e-mail")
    }

    // A frame bought spends coins, a dear one is refused; the bonus is claimed once. An
    // uploaded avatar is the picked image cropped (its centred square, outside the oval clear).
    @Test
    fun store() {
        start()
        val store = open(StoreFragment())
        val b = store.binding!!
        // Both avatars and both frames must load. Frame row 1 is the 500-coin entry added in
        // setUp.
        until { count(b.rcvAvatars) == 2 && count(b.rcvFrames) == 2 }
        click(row(b.rcvFrames, 0, R.id.layout_frame_buy))
        // Buying frame 0 leaves 50 coins, shown through the coin_count format.
        until { b.tvCoin.text.toString() == app.getString(R.string.coin_count, 50) }
        click(row(b.rcvFrames, 1, R.id.layout_frame_buy))
        toastIs("Not enough coins")
        click(b.btnCoinBonus)
        // The bonus adds 10, taking the coins from 50 to 60.
        until { store.coins == 60 }
        click(b.btnCoinBonus)
        toastIs("Bonus already claimed")
        val picked = File(app.cacheDir, "picked.png").apply { outputStream().use {
            // A 40x20 image, blue in columns 10 to 29 and red elsewhere. Its centred 20x20 square
            // is therefore all blue.
            Bitmap.createBitmap(IntArray(800) { i -> if (i % 40 in 10..29) Color.BLUE else Color.RED }, 40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        } }
        click(b.btnUploadAvatar)
        // The upload starts CropImageActivity for a result. The test runs it, and the picker
        // request it makes, by hand.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component?.className)
        val cropper = shadowOf(Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get())
        // The picker's answer hands the cropper the picked file.
        cropper.receiveResult(cropper.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The cropper's result goes back to the activity as its activity result.
        shadowOf(activity).receiveResult(crop.intent, cropper.resultCode, cropper.resultIntent)
        val cropped = File(cropper.resultIntent.data!!.path!!)
        // The server records the upload's url with the byte length of the uploaded file, which
        // must match the cropped file.
        until { server.records("avatars").any { it.asJsonObject["url"].asString == "uploaded-${cropped.length()}" } }
        val image = BitmapFactory.decodeFile(cropped.path)
        // Pixel (0,0) lies outside the oval, so it is transparent. Pixel (10,10), the centre, is
        // blue.
        assertEquals(listOf(20, 20, Color.TRANSPARENT, Color.BLUE), listOf(image.width, image.height, image.getPixel(0, 0), image.getPixel(10, 10)))
        // Each crop is copied to its own cache file; a failed copy gives no path.
        fun resolve(file: File) = CropResult.resolveCachedPath(CropResult(null, Uri.fromFile(file), null, FloatArray(0), null, null, 1, 0), app)
        val first = resolve(picked)!!
        // Resolving a second file must leave the first copy as it was, still the length of picked.
        resolve(cropped)
        assertEquals(picked.length(), File(first).length())
        assertNull(resolve(File(app.cacheDir, "missing.png")))
        // An avatar tapped twice stays in use. Each tap's selection and the reload after it (avatars,
        // frames, user) reach the server before the test ends, so no answer outlives it.
        val requests = server.requestCount
        repeat(2) { click(b.rcvAvatars.findViewHolderForAdapterPosition(0)!!.itemView) }
        assertTrue((b.rcvAvatars.adapter as AvatarAdapter).selected!!.isUsing)
        until { server.requestCount >= requests + 8 }
    }

    // A review posted for a checked movie is then listed when Reviews shows again; a
    // reaction counts; a report asks first.
    @Test
    fun reviews() {
        start()
        val reviews = open(ReviewsFragment())
        val list = reviews.binding!!.rcvReviews
        until { count(list) == 1 }
        val write = open(CreateReviewPostFragment())
        val wb = write.binding!!
        wb.searchInput.setText("Sky Runner")
        // The movie is found through the IME search, and its id is set before posting.
        wb.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        until { write.movieId != null && wb.tvMovieTitle.text.toString() == "Sky Runner" }
        wb.contentInput.setText("Great")
        click(wb.btnPost)
        // Posting asks in an AlertDialog. Its positive button sends the review, and the screen
        // closes.
        click((write.reviewDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        until { !write.isAdded }
        // Reviews shows again with the new review at position 1.
        until { count(list) == 2 }
        assertEquals("Great", reviews.adapter!!.items[1].reviewPost!!.content)
        click(row(list, 0, R.id.btn_like))
        // The like on row 0 raises its totalLike to 1.
        until { reviews.adapter!!.items[0].reviewPost!!.totalLike == 1 }
        click(row(list, 0, R.id.btn_report))
        confirmDialog()
        toastIs("Reported")
    }

    // A news post's detail shows it and takes a comment.
    @Test
    fun newsAndComments() {
        start()
        val list = open(NewsPostFragment()).binding!!.rcvNewsPost
        until { count(list) == 1 }
        click(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The detail is opened by a tap, not by open, so it is found under the activity's current
        // tag.
        until { (activity.supportFragmentManager.findFragmentByTag(activity.currentFragmentTag) as? NewsPostDetailFragment)?.view != null }
        val db = (activity.supportFragmentManager.findFragmentByTag(activity.currentFragmentTag) as NewsPostDetailFragment).binding!!
        until { db.tvTitle.text.toString() == "Season two" }
        db.commentInput.setText("Can't wait")
        click(db.icon)
        // The list holds only the new comment, shown in its text view.
        until { count(db.rcvComments) == 1 && (row(db.rcvComments, 0, R.id.tv_comment_text) as TextView).text.toString() == "Can't wait" }
    }

    // The pages load in the WebView; back returns.
    @Test
    fun privacyAndDmcaPages() {
        val pages = server.baseUrl.replace("/api/", "/pages/")
        // Both URLs are saved before start, so the screens find them when they open.
        prefs.dmcaUrl = pages + "dmca"; prefs.privacyPolicyUrl = pages + "privacy"
        start()
        val privacy = open(PrivacyPolicyFragment())
        assertEquals(pages + "privacy", shadowOf(privacy.binding!!.webView).lastLoadedUrl)
        val dmca = open(DMCAFragment())
        assertEquals(pages + "dmca", shadowOf(dmca.binding!!.webView).lastLoadedUrl)
        click(dmca.binding!!.btnBack)
        // Back removes DMCA, leaving privacy visible and current.
        until { !dmca.isAdded && privacy.isVisible && activity.currentFragmentTag == PrivacyPolicyFragment.TAG }
    }

    // The reviewer's sheet follows, then unfollows after its confirm dialog; both reach the server.
    @Test
    fun followReviewer() {
        start()
        val reviews = open(ReviewsFragment())
        val list = reviews.binding!!.rcvReviews
        until { count(list) == 1 }
        click(row(list, 0, R.id.tv_reviewer))
        val fm = reviews.childFragmentManager
        until { (fm.findFragmentByTag(ReviewerProfileBottomSheet.TAG) as? ReviewerProfileBottomSheet)?.binding != null }
        val sheet = fm.findFragmentByTag(ReviewerProfileBottomSheet.TAG) as ReviewerProfileBottomSheet
        // Reads the reviewer's isFollowing flag from the server's first review record, so each
        // wait checks the server's state.
        val following = { server.records("reviews")[0].asJsonObject["reviewer"].asJsonObject["isFollowing"].asBoolean }
        click(sheet.binding!!.btnFollow)
        until { following() }
        assertEquals(app.getString(R.string.un_follow_label), sheet.binding!!.btnFollow.text.toString())
        click(sheet.binding!!.btnFollow)
        assertTrue(sheet.unfollowDialog!!.isShowing)
        click(sheet.unfollowDialog!!.findViewById(R.id.btn_confirm))
        until { !following() && !sheet.unfollowDialog!!.isShowing }
        assertEquals(app.getString(R.string.follow_label), sheet.binding!!.btnFollow.text.toString())
    }

    // A new post (title, content, image) goes as multipart; the news list then shows it.
    @Test
    fun createNewsPost() {
        start()
        val uri = Uri.parse("content://com.belvenex.test/pic.png")
        // The content resolver gives 64 bytes for this URI, so the recorded image is uploaded-64.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArray(64).inputStream() }
        val create = open(CreateNewsPostFragment())
        val b = create.binding!!
        b.titleInput.setText("Trailer out"); b.contentInput.setText("Watch it")
        // showImage sets the image straight from the URI, with no picker.
        create.showImage(uri)
        click(b.btnPost)
        // The create screen closes once the post succeeds.
        until { !create.isAdded }
        val post = server.records("newsPosts").last().asJsonObject
        assertEquals("Trailer out", post["title"].asString); assertEquals("Watch it", post["content"].asString)
        assertEquals("uploaded-64", post["image"].asString)
        val list = open(NewsPostFragment()).binding!!.rcvNewsPost
        until { count(list) == 2 }
        // Either of the two rows may hold the new post, so both are checked.
        assertTrue((0..1).any { (row(list, it, R.id.tv_news_title) as TextView).text.toString() == "Trailer out" })
    }
}
