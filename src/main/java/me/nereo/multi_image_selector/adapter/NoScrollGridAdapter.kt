/*
 * Backs a grid of up to six photos that can be viewed, deleted, and added by camera or gallery. It
 * keeps two lists parallel by index: data holds the paths or URLs shown, and fileList holds the
 * local files handed on for upload. Initial URLs are downloaded to files in background tasks,
 * which fill their slots when done. New picks are compressed with Luban before both lists grow.
 * selectImage launches the camera or multi-image picker through the activity; pickUpPhoto and
 * takePhoto then consume those results, and saveImage passes fileList to the registered listener.
 */
package me.nereo.multi_image_selector.adapter

import android.Manifest
import android.content.Intent
import android.os.AsyncTask
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.othershe.nicedialog.BaseNiceDialog
import com.othershe.nicedialog.NiceDialog
import com.othershe.nicedialog.ViewConvertListener
import com.othershe.nicedialog.ViewHolder
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telletra.CommonLibrary.R
import com.telletra.CommonLibrary.utils.AppUtil
import com.telletra.CommonLibrary.utils.FileUtils
import com.telletra.CommonLibrary.utils.ToastUtils

import java.io.File
import java.io.Serializable
import java.util.UUID
import java.util.concurrent.ExecutionException

import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.activity.ScrollImagePagerActivity

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class NoScrollGridAdapter(private val activity: AppCompatActivity,
                          private val rxPermissions: RxPermissions,
                          mData: ArrayList<String>?,
                          private val applicationId: String) : BaseAdapter() {

    private var progressDialog: NiceDialog? = null
    private var tv_progress_dialog_tip: TextView? = null
    /**
     * Kept in a field so the click handlers built inside the dialog can dismiss the same bottom
     * sheet they belong to.
     */
    private var niceDialog: NiceDialog? = null
    private var deleteTipDialog: NiceDialog? = null
    /**
     * Paths or URLs displayed by the grid; its size drives getCount and the six-photo limit.
     */
    private var data: ArrayList<String> = ArrayList()
    /**
     * Files reported by saveImage, index-aligned with data; entries can be null while or after an
     * initial download.
     */
    private val fileList = ArrayList<File?>()
    private var onUploadImageListener: OnUploadImageListener? = null

    /**
     * Set by the camera branch of selectImage and read by takePhoto, so takePhoto only has
     * something to compress after a capture was started.
     */
    private var tempFile: File? = null
    private var mSelectPath: ArrayList<String>? = null

    init {
        // Each initial url is shown at once and also fetched into a local file in the background;
        // fileList holds a null slot for it until its download finishes.
        if (mData != null && mData.size > 0) {
            val size = mData.size
            for (i in 0 until size) {
                val url = mData[i] + ""
                data.add(url)
                fileList.add(null)
                saveFileList(url)
            }
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call, so each bound view gets listeners capturing its own
        // position.
        val rootView = View.inflate(activity, R.layout.item_gridview, null)
        val iv_image = rootView.findViewById<ImageView>(R.id.iv_image)
        val iv_add_photo = rootView.findViewById<ImageView>(R.id.iv_add_photo)
        val iv_delete_photo = rootView.findViewById<ImageView>(R.id.iv_delete_photo)

        iv_image.visibility = View.VISIBLE
        iv_add_photo.visibility = View.GONE
        Glide.with(activity).load(data[position]).into(iv_image)
        iv_delete_photo.visibility = View.VISIBLE

        iv_image.setOnClickListener { imageBrower(data, position) }

        // The captured position is only valid until the list changes; notifyDataSetChanged rebinds
        // every row with fresh positions.
        iv_delete_photo.setOnClickListener {
            if (data != null && position < data.size) {
                data.removeAt(position)
                // fileList is kept parallel to data by index, so the same position is removed from
                // both; a download from the constructor that has not finished yet holds a null slot.
                if (fileList != null && position < fileList.size) {
                    fileList.removeAt(position)
                }
                notifyDataSetChanged()
            }
        }
        return rootView
    }

    /**
     * 保存本地文件
     */
    fun saveFileList(url: String) {
        // Each call starts its own task, and its result fills the fileList slot of the data entry
        // that is this same url, if that entry is still present.
        GetDataTask(url).execute()
    }

    private inner class GetDataTask(private val url: String): AsyncTask<Void, Void, File>() {
        override fun doInBackground(vararg params: Void?): File? {
            var file: File? = null
            try {
                // get() blocks this background thread until Glide finishes; an interrupt or failed
                // load lands in the catch blocks below.
                file = Glide.with(activity).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }

            // Stays null if the download was interrupted or failed, and that null is still kept
            // in fileList, so listeners must accept null entries.
            return file
        }

        override fun onPostExecute(result: File?) {
            // Identity comparison matches the exact String instance that init stored in data and
            // passed here, so an equal path added later is not mistaken for it. Looking up the
            // index at completion, rather than remembering it, keeps alignment after deletions
            // shifted entries. If the entry was deleted, index is -1 and nothing is written.
            val index = data.indexOfFirst { it === url }
            if (index in fileList.indices) {
                fileList[index] = result
            }
        }
    }

    fun selectImage() {
        // Blocks the dialog once six photos are shown; the toast states that limit.
        if (data != null && data.size >= 6) {
            ToastUtils.showToast("最多只能添加6张照片")
            return
        }

        niceDialog = NiceDialog.init()
        niceDialog!!.setLayoutId(R.layout.layout_upload_photo)
                .setConvertListener(object : ViewConvertListener {
                    override fun convertView(holder: ViewHolder, dialog: BaseNiceDialog) {
                        holder.setOnClickListener(R.id.rl_pw_btn_cam) {
                            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe { aBoolean ->
                                        if (aBoolean) {
                                            if (FileUtils.isSDCardAvailable()) {
                                                // Photos are written under a MyTempZiZhao folder in
                                                // the external cache directory, with a random UUID
                                                // name so each capture gets a new file.
                                                FileUtils.createDirs(activity.externalCacheDir?.absolutePath + File.separator + "MyTempZiZhao" + "")
                                                tempFile = File(activity.externalCacheDir?.absolutePath + File.separator + "MyTempZiZhao" + "",
                                                        UUID.randomUUID().toString() + ".jpg")
                                                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                                // The camera app writes into tempFile through a
                                                // content URI built with applicationId as the
                                                // provider authority part; the result returns to the
                                                // activity under REQUESTCODE_TAKE.
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtil.getUriForFile(activity, tempFile, applicationId))
                                                activity.startActivityForResult(intent, REQUESTCODE_TAKE)

                                                // Dismissed only after the camera was launched; if
                                                // the SD card check fails, the dialog stays open and
                                                // nothing else happens.
                                                niceDialog!!.dismiss()
                                            }
                                        } else {
                                            ToastUtils.showToast("开启权限后才能使用")
                                        }
                                    }
                        }

                        holder.setOnClickListener(R.id.rl_pw_btn_photo) {
                            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe { aBoolean ->
                                        if (aBoolean) {
                                            val selector = MultiImageSelector.create(activity)
                                            selector.showCamera(false)
                                            if (data == null) {
                                                selector.count(6)
                                            } else {
                                                // Caps the picker to the remaining room, e.g. four
                                                // photos already shown allows two more.
                                                selector.count(6 - data.size)
                                            }
                                            selector.multi()
                                            // The picker's result returns to the activity under
                                            // REQUEST_IMAGE and carries the "select_result" list
                                            // read by pickUpPhoto.
                                            selector.start(activity, REQUEST_IMAGE)

                                            niceDialog!!.dismiss()
                                        } else {
                                            ToastUtils.showToast("开启权限后才能使用")
                                        }
                                    }
                        }

                        holder.setOnClickListener(R.id.rl_pw_btn_cancel) {
                            niceDialog!!.dismiss()
                        }
                    }
                }).setDimAmount(0.3f).setShowBottom(true).setAnimStyle(R.style.EnterExitAnimation).show(activity.supportFragmentManager)
    }

    /**
     * 放大图片查看
     */
    protected fun imageBrower(urls: ArrayList<String>, position: Int) {
        val intent = Intent(activity, ScrollImagePagerActivity::class.java)
        // The whole list is passed so the pager can swipe across all photos, starting at the
        // tapped one.
        intent.putExtra("image_urls", urls as Serializable)
        intent.putExtra("image_index", position)
        activity.startActivity(intent)
    }

    /**
     * 选择本地图库照片后
     */
    fun pickUpPhoto(intent: Intent) {
        //获取选择器返回的数据
        mSelectPath = intent.getStringArrayListExtra("select_result")
        // A missing or empty selection leaves both lists untouched.
        if (mSelectPath != null) {
            if (mSelectPath!!.size > 0) {
                if (data == null) data = ArrayList()

                // Compression starts at the first path and chains through the rest one at a time.
                compressImg(mSelectPath!!, 0)
            }
        }
    }

    /**
     * Compresses one path and recurses on success, so with three paths the order is index 0, then
     * 1, then 2, then stop. Appending to fileList and data in the same callback keeps them
     * index-aligned and preserves the picker's order.
     */
    fun compressImg(mSelectPath: ArrayList<String>, index: Int) {
        Luban.with(activity)
                .load(File(mSelectPath[index])) // 传入要压缩的图片
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }

                    // Runs once for this index; the next image is only started from here.
                    override fun onSuccess(file: File) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        fileList.add(file)
                        data.add(mSelectPath[index])
                        notifyDataSetChanged()

                        if (index + 1 < mSelectPath.size) {
                            compressImg(mSelectPath, index + 1)
                        }
                    }

                    // The chain stops here, so paths after a failed one are not added to either
                    // list.
                    override fun onError(e: Throwable) {
                        // 当压缩过程出现问题时调用
                        ToastUtils.showToast("图片压缩异常")
                    }

                }).launch()    //启动压缩
    }

    /**
     * 调取相机后
     */
    fun takePhoto() {
        // Without a capture started by selectImage there is no file to compress, and the call does
        // nothing.
        if (tempFile != null) {

            Luban.with(activity)
                    .load(tempFile) // 传入要压缩的图片
                    .setCompressListener(object : OnCompressListener {
                        override fun onStart() {

                        }

                        // The grid shows the original capture while fileList receives the
                        // compressed copy; both are appended together so their indices match.
                        override fun onSuccess(file: File) {
                            // 压缩成功后调用，返回压缩后的图片文件
                            fileList.add(file)
                            // tempFile is read when compression completes; a later capture started
                            // before that would change which path is added.
                            data.add(tempFile!!.absolutePath)
                            notifyDataSetChanged()
                        }

                        override fun onError(e: Throwable) {
                            // 当压缩过程出现问题时调用
                            ToastUtils.showToast("图片压缩异常")
                        }

                    }).launch()    //启动压缩
        }
    }

    /**
     * 上传图片
     */
    fun saveImage() {
        if (onUploadImageListener != null) {
            onUploadImageListener!!.onUploadImage(fileList)
        }
    }

    fun setOnUploadImageListener(onUploadImageListener: OnUploadImageListener?) {
        this.onUploadImageListener = onUploadImageListener
    }

    /**
     * Implemented by the host to receive the files for upload; it is only called from saveImage.
     */
    interface OnUploadImageListener {
        fun onUploadImage(fileList: ArrayList<File?>)
    }

    companion object {
        /**
         * Request codes passed to startActivityForResult for the camera and the gallery picker, so
         * the activity can tell the two results apart.
         */
        private const val REQUESTCODE_TAKE = 1
        private const val REQUEST_IMAGE = 2
    }
}
