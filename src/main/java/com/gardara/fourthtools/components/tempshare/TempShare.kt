/*
 * Lets the user pick one document, checks its size and uploads its bytes to a temporary
 * file-sharing server through a Retrofit interface, then shows the returned id, passwords and
 * download link. onCreate chooses the base URL from preferences and builds the API, and
 * onCreateView binds the layout and calls initUI, which links the activity-scoped ViewModel's
 * LiveData to the views. The picker result reaches onActivityResult, which stores the Uri and
 * size. startUploading reads that Uri again and sends it, writing the response back to the
 * ViewModel so the observers refresh the screen. Uploads are held in a CompositeDisposable that
 * onDestroy disposes.
 */
package com.gardara.fourthtools.components.tempshare

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gardara.fourthtools.MainActivity
import com.gardara.fourthtools.R
import com.gardara.fourthtools.databinding.FragmentTempShareBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileInputStream
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.commons.io.FileUtils
import org.apache.commons.validator.routines.UrlValidator
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class TempShare : Fragment() {

    private lateinit var baseAPIURL: String
    private lateinit var tempShareAPI: TempShareAPI

    private lateinit var binding: FragmentTempShareBinding
    private lateinit var viewModel: TempShareViewModel

    // Running uploads, disposed with the fragment so their results never reach a detached one.
    private val uploads = CompositeDisposable()

    companion object {
        // Used whenever no valid custom URL is enabled; it has no trailing slash, so one is
        // appended before Retrofit sees it.
        const val TEMP_SHARE_DEFAULT_URL = "https://tempfiles.ninja/api"
        // Request code passed to startActivityForResult and checked in onActivityResult to
        // recognise the picker's answer.
        const val RESULT_FILE_URI = 6550
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java", ReplaceWith("super.onActivityResult(requestCode, resultCode, data)"))
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and results without a Uri are ignored, leaving any
        // earlier selection in place.
        if ((resultCode != Activity.RESULT_OK) || (requestCode != RESULT_FILE_URI) || (data == null) || data.data == null) return

        // The size is found by reading the whole stream into memory and taking its length; both
        // the descriptor and the stream are closed by use.
        val size = requireContext().contentResolver.openFileDescriptor(data.data!!, "r")!!.use {
            FileInputStream(it.fileDescriptor).use { inputStream ->
                inputStream.readBytes().size
            }
        }

        // The limit is 100 * 1048576 = 104,857,600 bytes, and a file of exactly that size is also
        // refused; the previous selection is kept.
        if (size >= (100 * 1048576)) {
            Toast.makeText(context, "Too large file!", Toast.LENGTH_LONG).show()
            return
        }

        viewModel.fileSize.value = size

        // Server details belong to an earlier upload, so they are cleared and hidden once a new
        // file is chosen.
        viewModel.fileID.value = null
        viewModel.filePassword.value = null
        viewModel.fileDeletePassword.value = null
        viewModel.fileDownloadLink.value = null
        binding.tempShareServerFileInfo.visibility = View.GONE

        // Decoded only for display; the upload reads from fileUri, not from this text.
        viewModel.filePath.value = Uri.decode(data.data!!.toString())
        viewModel.fileUri.value = data.data!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // initialise ViewModel
        // The ViewModel is scoped to the activity, so the selected file and upload results outlive
        // this fragment's view.
        viewModel = ViewModelProvider(requireActivity())[TempShareViewModel::class.java]

        // initialise URL
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())

        val customURL = prefs.getString("temp_share_custom_url", null)
        val useCustomURL = prefs.getBoolean("temp_share_use_custom_url", false)
        // A custom URL is used only when the switch is on and the value is non-blank and passes
        // UrlValidator; for example, a switch that is on with an empty value still gives the
        // default.
        baseAPIURL = if (useCustomURL) {
            // use provided url
            if (customURL.isNullOrBlank() || !UrlValidator.getInstance().isValid(customURL)) {
                TEMP_SHARE_DEFAULT_URL
            } else {
                customURL
            }
        } else {
            TEMP_SHARE_DEFAULT_URL
        }

        // constant url corrections
        if (!baseAPIURL.endsWith("/")) baseAPIURL += "/"


        // initialise TempShare API
        val builder = Retrofit.Builder()
        // Retrofit requires a base URL ending in '/', which is why the slash is appended just
        // above.
        builder.baseUrl(baseAPIURL)
        // Reuses the activity's OkHttpClient, so the fragment must be hosted by MainActivity or
        // this cast throws.
        builder.client((requireActivity() as MainActivity).okHttpClient)
        // The RxJava3 adapter lets upload return a Single, and the Gson converter turns the JSON
        // reply into TempShareResponse.
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create())
        tempShareAPI = builder.build().create(TempShareAPI::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initUI runs, because initUI's observers and click
        // listeners write to it.
        binding = FragmentTempShareBinding.inflate(inflater, container, false)

        // Initialise UI
        initUI()

        // names the server in use
        Toast
            .makeText(context, "URL in use: $baseAPIURL", Toast.LENGTH_LONG)
            .show()

        return binding.root
    }

    override fun onDestroy() {
        // Disposing cancels any upload still running, so onSuccess and onError never touch a
        // fragment without a context.
        uploads.dispose()
        super.onDestroy()
    }

    private fun initUI() {

        // -------------------- Fill in data if not empty --------------------
        viewModel.filePath.observe(viewLifecycleOwner) {
            // Null or blank values are skipped rather than cleared, so wiping a field in
            // onActivityResult leaves the old text; the server section is hidden there directly
            // instead.
            if (it.isNullOrBlank()) return@observe
            binding.tempShareLocalFileInfo.visibility = View.VISIBLE
            binding.attachedFilePathText.setText(it)
        }

        viewModel.fileSize.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding.tempShareLocalFileInfo.visibility = View.VISIBLE
            binding.attachedFileSizeText.setText(FileUtils.byteCountToDisplaySize(it.toBigInteger()))
        }

        viewModel.fileID.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank()) return@observe
            binding.tempShareServerFileInfo.visibility = View.VISIBLE
            binding.serverFileIDText.setText(it)
        }

        viewModel.filePassword.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank()) return@observe
            binding.tempShareServerFileInfo.visibility = View.VISIBLE
            binding.serverFilePasswordText.setText(it)
        }

        viewModel.fileDeletePassword.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank()) return@observe
            binding.tempShareServerFileInfo.visibility = View.VISIBLE
            binding.serverFileDeletePasswordText.setText(it)
        }

        viewModel.fileDownloadLink.observe(viewLifecycleOwner) {
            if (it.isNullOrBlank()) return@observe
            binding.tempShareServerFileInfo.visibility = View.VISIBLE
            binding.serverFileDownloadLinkText.setText(it)
        }

        // select file button
        binding.selectFileBtn.setOnClickListener {
            // Any openable file type is accepted, and only a single file may be chosen; the answer
            // arrives in onActivityResult under RESULT_FILE_URI.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            startActivityForResult(intent, RESULT_FILE_URI)
        }

        // upload file button
        binding.uploadFileBtn.setOnClickListener {
            startUploading()
        }

        // ---------- Show warning if tempfiles.ninja in use ----------
        if (baseAPIURL.contains("tempfiles.ninja", true)) {
            // The disclaimer appears only when the host contains tempfiles.ninja, in any letter
            // case, and no file has been chosen yet, so it is not repeated after a file is picked.
            // Because it is not cancelable, it can only be closed with OK.
            if (viewModel.filePath.value.isNullOrBlank()) {
                val builder = MaterialAlertDialogBuilder(requireContext())
                builder.setTitle("Disclaimer")
                builder.setMessage(getString(R.string.temp_share_disclaimer, TEMP_SHARE_DEFAULT_URL))
                builder.setPositiveButton("OK", null)
                builder.setCancelable(false)
                builder.show()
            }
        }

    }

    private fun startUploading() {
        // Guards against uploading before a file has been picked through onActivityResult.
        if (viewModel.fileUri.value == null) {
            Toast.makeText(context, "No file to upload", Toast.LENGTH_SHORT).show()
            return
        }

        // The whole file is read on the calling thread before the request is made; its size was
        // already limited when the file was chosen.
        val data: ByteArray = requireContext().contentResolver
            .openFileDescriptor(viewModel.fileUri.value!!, "r")!!
            .use {
                FileInputStream(it.fileDescriptor).use { inputStream ->
                    inputStream.readBytes()
                }
            }

        // The raw bytes are sent with the multipart/form-data media type. The request runs on the
        // io scheduler, and results come back on the main thread, so the LiveData can be set
        // through value.
        tempShareAPI.upload(data.toRequestBody(MultipartBody.FORM))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<TempShareResponse>() {
                override fun onSuccess(data: TempShareResponse) {

                    // passwords of the response are kept out of the log
                    Log.i("onSuccess", "Uploaded file ${data.id}")

                    // Setting these values fires the observers in initUI, which fill in the text
                    // and make the server section visible.
                    viewModel.fileID.value = data.id
                    viewModel.filePassword.value = data.password
                    viewModel.fileDeletePassword.value = data.deletePassword
                    viewModel.fileDownloadLink.value = data.downloadUrl

                    Toast.makeText(context, "Uploading completed!", Toast.LENGTH_LONG).show()
                }

                // On failure, the server fields stay empty, as onActivityResult cleared them when
                // the file was chosen.
                override fun onError(e: Throwable) {
                    Log.e("onError", e.stackTraceToString())
                    Toast.makeText(context, "Uploading failed!", Toast.LENGTH_LONG).show()
                }
            }).also { uploads.add(it) }
    }

}
