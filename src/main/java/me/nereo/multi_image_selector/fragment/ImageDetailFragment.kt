/*
 * Shows one image full screen from a URL or local path passed in the fragment arguments, with
 * pinch zoom and a loading spinner. newInstance stores the path under "url" and onCreate reads it
 * back. onCreateView builds the views and wraps the ImageView in a PhotoViewAttacher, then
 * onActivityCreated turns the path into a URI and starts the load. The listener hides the spinner
 * when loading ends and shows a toast on failure, and tapping the photo closes the host activity.
 */
package me.nereo.multi_image_selector.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.utils.ToastUtils

import uk.co.senab.photoview.PhotoViewAttacher

/**
 * 网络图片加载展示Fragment
 */
class ImageDetailFragment : Fragment() {

    /**
     * 图片url
     */
    private var mImageUrl: String? = null
    private var mImageView: ImageView? = null
    private var progressBar: ProgressBar? = null

    private var mAttacher: PhotoViewAttacher? = null
    private var mUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView and onActivityCreated, which both rely on mImageUrl being set
        // here.
        mImageUrl = arguments?.getString("url")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.image_detail_fragment, container, false)
        mImageView = v.findViewById<View>(R.id.image) as ImageView?
        mAttacher = PhotoViewAttacher(mImageView)

        mAttacher!!.setOnPhotoTapListener(object : PhotoViewAttacher.OnPhotoTapListener {
            override fun onPhotoTap(arg0: View, arg1: Float, arg2: Float) {
                // A tap anywhere on the photo finishes the whole hosting activity, not just this
                // fragment.
                activity!!.finish()
            }
        })
        progressBar = v.findViewById<View>(R.id.loading) as ProgressBar?
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Local paths without an http(s) scheme are loaded as files
        if (!mImageUrl!!.contains("http://")) {
            if (!mImageUrl!!.contains("https://")) {
                mUrl = "file://" + mImageUrl
            } else {
                mUrl = mImageUrl
            }
        } else {
            mUrl = mImageUrl
        }

        ImageLoader.getInstance().displayImage(mUrl, mImageView, object : SimpleImageLoadingListener() {
            override fun onLoadingStarted(imageUri: String, view: View) {
                progressBar!!.visibility = View.VISIBLE
            }

            override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                val message: String
                // Each failure type maps to its own message, so message is always assigned before
                // the toast is shown.
                when (failReason.type) {
                    FailReason.FailType.IO_ERROR -> message = "下载错误"
                    FailReason.FailType.DECODING_ERROR -> message = "图片无法显示"
                    FailReason.FailType.NETWORK_DENIED -> message = "网络有问题，无法下载"
                    FailReason.FailType.OUT_OF_MEMORY -> message = "图片太大无法显示"
                    FailReason.FailType.UNKNOWN -> message = "未知的错误"
                }
                ToastUtils.showToast(message)
                progressBar!!.visibility = View.GONE
            }

            override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                progressBar!!.visibility = View.GONE
                // Lets the attacher recompute its zoom and bounds for the newly set bitmap.
                mAttacher!!.update()
            }
        })
    }

    companion object {
        /**
         * The "url" key must match the one read in onCreate.
         */
        fun newInstance(imageUrl: String?): ImageDetailFragment {
            val f = ImageDetailFragment()
            val bundle = Bundle()
            bundle.putString("url", imageUrl)
            f.arguments = bundle
            return f
        }
    }
}
