/*
 * Runs the coin store: avatars, frames, an avatar upload built from a cropped image, and a coin
 * bonus. The user and coin count come from MainActivity's movieViewModel and are copied into
 * UserViewModel. Results from purchases and selections (storeResult) and from
 * ContentViewModel.successResult all end in reload(). reload hides the progress dialog, refetches
 * both lists and reloads the user info, which in turn updates the coin count. Errors hide the
 * dialog and show a toast.
 */
package com.belvenex.mainapp.main.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvenex.R
import com.belvenex.base.api.model.Error
import com.belvenex.base.api.model.FrameData
import com.belvenex.base.api.model.ShopAvatarData
import com.belvenex.base.api.model.UserInfo
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel
import unnamed.AppUtils
import unnamed.AvatarAdapter
import unnamed.ContentViewModel
import unnamed.CropContract
import unnamed.CropRequest
import unnamed.CropResult
import unnamed.FragmentStoreBinding
import unnamed.FrameActionListener
import unnamed.FrameAdapter
import unnamed.LiveDataObserver
import unnamed.StoreClickHandler
import unnamed.UserViewModel
import java.io.File

/** The store: avatars (select, or upload a cropped image for coins), frames (buy with coins, select) and the coin bonus. */
class StoreFragment : BaseFragment(), FrameActionListener {
    var mainActivity: MainActivity? = null
    /**
     * Read on each access; it is null while the fragment is detached.
     */
    val hostActivity: FragmentActivity? get() = activity
    var binding: FragmentStoreBinding? = null
    /**
     * Stays 0 until the first user info arrives, and also when that user has no coin value.
     */
    var coins: Int = 0
    /**
     * Both view models are created by Koin on first access, not at construction.
     */
    val viewModel: UserViewModel by koinViewModel()
    private val contentViewModel: ContentViewModel by koinViewModel()
    var avatarAdapter: AvatarAdapter? = null
    var frameAdapter: FrameAdapter? = null
    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment is started.
     */
    val cropImageLauncher: ActivityResultLauncher<CropRequest> = registerForActivityResult(CropContract()) { onCropped(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStoreBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.btnBack?.setOnClickListener(StoreClickHandler(this, 0))
        binding?.btnUploadAvatar?.setOnClickListener(StoreClickHandler(this, 1))
        binding?.btnCoinBonus?.setOnClickListener { viewModel.claimCoinBonus() }
        avatarAdapter = AvatarAdapter(requireContext()).also { it.listener = AvatarAdapter.AvatarListener(this) }
        frameAdapter = FrameAdapter(requireContext()).also { it.frameActionListener = this }
        binding?.rcvAvatars?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rcvAvatars?.adapter = avatarAdapter
        binding?.rcvFrames?.layoutManager = LinearLayoutManager(requireContext())
        binding?.rcvFrames?.adapter = frameAdapter
        // The user (and so the coins) the main screen loaded; it reloads after every purchase.
        mainActivity?.movieViewModel?.userInfoLiveData?.observe(viewLifecycleOwner) { user ->
            (user as? UserInfo)?.let {
                // The user is copied into UserViewModel so its store calls see the same user and
                // coins as the main screen.
                viewModel.userInfo.value = it
                coins = it.coin ?: 0
                // The coin_count string receives coins as its format argument.
                binding?.tvCoin?.text = getString(R.string.coin_count, coins)
            }
        }
        viewModel.avatarLiveData.observe(viewLifecycleOwner, LiveDataObserver(0) {
            // A null avatar list becomes an empty list, and the whole list is redrawn.
            avatarAdapter?.avatars = (it as ShopAvatarData).avatars.orEmpty()
            avatarAdapter?.notifyDataSetChanged()
        })
        viewModel.framesLiveData.observe(viewLifecycleOwner) {
            frameAdapter?.frames = it
            frameAdapter?.notifyDataSetChanged()
        }
        // Every successful store action goes through reload, so the coins and lists always show
        // the server's state afterwards.
        viewModel.storeResult.observe(viewLifecycleOwner, LiveDataObserver(0) { reload() })
        contentViewModel().successResult.observe(viewLifecycleOwner) { reload() }
        viewModel.error.observe(viewLifecycleOwner, LiveDataObserver(0) {
            mainActivity?.dismissProgressDialog()
            // The cast assumes the error LiveData only carries Error.
            Toast.makeText(requireContext(), (it as Error).message, Toast.LENGTH_SHORT).show()
        })
        // The first load of both lists. Coins arrive separately through the observer above.
        viewModel.fetchShopAvatars()
        viewModel.fetchFrames()
    }

    /** After a purchase, selection or upload: the lists and the user's coins again. */
    fun reload() {
        mainActivity?.dismissProgressDialog()
        viewModel.fetchShopAvatars()
        viewModel.fetchFrames()
        // The device id identifies this device in the user-info request. Its result reaches the
        // userInfoLiveData observer, which updates coins.
        mainActivity?.movieViewModel?.loadUserInfo(AppUtils.getDeviceInfo(requireContext()))
    }

    /**
     * Frame selection and purchase are forwarded from FrameAdapter to UserViewModel without checks
     * here.
     */
    override fun onSelect(frame: FrameData) = viewModel.selectFrame(frame)

    override fun onBuy(frame: FrameData) = viewModel.buyFrame(frame)

    /** The cropped image is uploaded as the new avatar. */
    fun onCropped(result: CropResult) {
        // A failed crop returns early, so no progress dialog is shown.
        if (result.error != null) return
        val path = CropResult.resolveCachedPath(result, requireContext()) ?: return
        // The dialog is hidden by reload after success, or by the error observer.
        mainActivity?.showProgressDialog()
        viewModel.uploadAvatar(File(path))
    }

    /**
     * These functions return the same Koin-backed instances as the properties.
     */
    fun viewModel(): UserViewModel = viewModel

    fun contentViewModel(): ContentViewModel = contentViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = StoreFragment::class.java.name
    }
}
