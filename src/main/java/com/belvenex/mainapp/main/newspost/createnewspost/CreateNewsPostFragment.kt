/*
 * Collects a news post's title, content, tags, a layout number and one picked image, and sends
 * them as multipart request parts through a ContentViewModel. The image comes from the system
 * content picker; it is kept as a URI and previewed, and its bytes are read through the content
 * resolver only when posting. A progress dialog covers the request. A result closes the screen,
 * and an error shows its message as a toast.
 */
package com.belvenex.mainapp.main.newspost.createnewspost

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.belvenex.base.ui.BaseFragment
import com.belvenex.mainapp.main.MainActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ContentViewModel
import unnamed.DismissClickListener
import unnamed.FragmentCreateNewsPostBinding

/** Write a news post: title, content, tags, layout type and an image, sent as the API's multipart. */
class CreateNewsPostFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var binding: FragmentCreateNewsPostBinding? = null
    var imageUri: Uri? = null
    val viewModel: ContentViewModel by viewModel()
    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires. A cancelled pick returns null and changes nothing.
     */
    val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { showImage(it) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCreateNewsPostBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = activity as MainActivity
        mainActivity?.setBottomNavGone(true)
        binding?.btnBack?.setOnClickListener(DismissClickListener(this, 9))
        binding?.btnPickImage?.setOnClickListener { pickImage.launch("image/*") }
        binding?.btnPost?.setOnClickListener { post() }
        viewModel.newsPostResult.observe(viewLifecycleOwner) {
            mainActivity?.dismissProgressDialog()
            parentFragmentManager.popBackStack()
        }
        viewModel.successError.observe(viewLifecycleOwner) {
            mainActivity?.dismissProgressDialog()
            Toast.makeText(requireContext(), it.message ?: "", Toast.LENGTH_SHORT).show()
        }
    }

    fun showImage(uri: Uri) {
        imageUri = uri
        binding?.ivImage?.setImageURI(uri)
    }

    /** Sends the post; without a title, content or image nothing is sent. */
    fun post() {
        val binding = binding ?: return
        val title = binding.titleInput.text.toString()
        val content = binding.contentInput.text.toString()
        // A missing image, blank title or blank content each return silently, with no message to
        // the user.
        val uri = imageUri ?: return
        if (title.isBlank() || content.isBlank()) return
        val resolver = requireContext().contentResolver
        // The whole image is read into memory. A stream the resolver cannot open ends the post
        // silently.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        val plainText = "text/plain".toMediaTypeOrNull()
        val image = MultipartBody.Part.createFormData("image", uri.lastPathSegment ?: "image",
            bytes.toRequestBody((resolver.getType(uri) ?: "image/*").toMediaTypeOrNull()))
        mainActivity?.showProgressDialog()
        // Tags are sent as typed, even when blank. A layout type that is not an integer, such as
        // "abc" or an empty field, is sent as 0.
        viewModel.postNewsPost(title.toRequestBody(plainText), content.toRequestBody(plainText), binding.tagsInput.text.toString().toRequestBody(plainText),
            binding.layoutTypeInput.text.toString().toIntOrNull() ?: 0, image)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        val TAG: String = CreateNewsPostFragment::class.java.name
    }
}
