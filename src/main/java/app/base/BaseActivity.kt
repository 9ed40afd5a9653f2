package app.base

import android.app.ProgressDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.util.Logger

/**
 * كلاس أساسي للأكتيفيتيز.
 * يوفر:
 *  - عرض أو إغلاق ProgressDialog.
 *  - ربط الـ ViewModel بسهولة.
 *  - حماية من Crash عند إغلاق الشاشة.
 */
abstract class BaseActivity : AppCompatActivity() {

    // متغير لتخزين الـ ProgressDialog عشان نقدر نتحكم فيه بأمان
    private var progressDialog: ProgressDialog? = null

    /**
     * تنفيذ كود داخل حماية دورة الحياة.
     * بيتم التنفيذ فقط لما Activity يكون في حالة STARTED.
     */
    fun launchWhenStarted(block: suspend () -> Unit) {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and restarts from
            // scratch each time it returns to STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                block()
            }
        }
    }

    /**
     * إظهار أو إغلاق Progress عند استقبال إشارة من ViewModel.
     */
    fun observeViewModel(viewModel: ToastViewModel) {
        launchWhenStarted {
            viewModel.toast.collect { event ->
                if (event.visible) {
                    // A duration of -1 shows an indeterminate dialog. Any other value is passed on
                    // as the progress bar value.
                    if (event.duration == -1) {
                        showProgress(event.message)
                    } else {
                        showProgressValue(event.message, event.duration)
                    }
                } else {
                    dismissProgress()
                }
            }
        }
    }

    /**
     * مراقبة رسائل ViewModel وتمريرها مرة واحدة فقط.
     */
    fun collectMessages(viewModel: ToastViewModel) {
        // This is not tied to STARTED, so it keeps collecting while stopped, until the scope ends.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state.message.isNotEmpty() && !state.shown) {
                    Logger.log(state.message)
                    // This marks the message as shown, so a re-emitted state is not logged again.
                    viewModel.markShown(state)
                }
            }
        }
    }

    /**
     * إظهار Progress بسيط يوضح رسالة ثابتة.
     */
    fun showProgress(strMsg: String) {
        if (isFinishing || isDestroyed) return

        // Any existing dialog is closed first, so only one dialog is ever held.
        dismissProgress()
        progressDialog = ProgressDialog(this).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setMessage(strMsg)
            show()
        }
    }

    /**
     * إظهار Progress مع شريط أفقي (Horizontal) يوضح القيمة.
     */
    fun showProgressValue(strMsg: String, progress: Int) {
        if (isFinishing || isDestroyed) return

        // A bar that is still showing is reused, so repeated updates move the same bar instead of
        // stacking dialogs. An indeterminate dialog can't take the bar style once shown: it is
        // closed and replaced.
        if (progressDialog?.isIndeterminate == true) dismissProgress()
        if (progressDialog == null || !progressDialog!!.isShowing)
            progressDialog = ProgressDialog(this)

        progressDialog?.apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setMessage(strMsg)
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setProgress(progress)
            if (!isShowing) show()
        }
    }

    /**
     * إغلاق الـ Dialog بشكل آمن بدون Crash لو الأكتيفيتي بتتقفل.
     */
    fun dismissProgress() {
        if (isFinishing || isDestroyed) return
        try {
            if (progressDialog != null && progressDialog!!.isShowing) {
                progressDialog?.dismiss()
                progressDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // dismissProgress skips a finishing activity, so the dialog is closed here, before the
    // activity's window goes
    override fun onDestroy() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroy()
    }
}
