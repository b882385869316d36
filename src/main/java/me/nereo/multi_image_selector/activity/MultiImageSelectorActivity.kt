/*
 * Picker screen. onCreate reads the cap and mode from the extras and queries MediaStore for image
 * paths. It then wires a GridView whose adapter reads both lists. A tap changes the selected list,
 * and then updateCommit and notifyDataSetChanged keep the button and checkmarks in step.
 * finishWith puts the chosen paths into the result intent and closes the screen. The image query
 * runs on the main thread during onCreate.
 */
package me.nereo.multi_image_selector.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import me.nereo.multi_image_selector.MultiImageSelector
import me.nereo.multi_image_selector.R

/**
 * 图片选择: a grid of the device's images, newest first. In multi mode taps toggle up to the
 * allowed count and the commit button returns them; otherwise a tap returns that image. The
 * result holds the file paths under "select_result". No camera tile is offered.
 */
class MultiImageSelectorActivity : AppCompatActivity() {

    /**
     * File paths in query order; grid positions index into this list.
     */
    private val images = ArrayList<String>()
    /**
     * Paths in tap order, which is the order the commit button returns them in.
     */
    private val selected = ArrayList<String>()
    private var maxCount = 9
    private var multi = true
    private lateinit var commit: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.multi_image_selector_activity)
        // The defaults match the builder's and apply when an extra is missing.
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9)
        multi = intent.getBooleanExtra(EXTRA_MULTI, true)
        // Loads before the adapter is set, so the grid's first getCount already sees the full
        // list.
        loadImages()

        commit = findViewById(R.id.commit)
        commit.visibility = if (multi) View.VISIBLE else View.GONE
        commit.setOnClickListener { finishWith(selected) }
        // commit has to be assigned first, because updateCommit reads it.
        updateCommit()
        findViewById<View>(R.id.back).setOnClickListener { finish() }

        val grid = findViewById<GridView>(R.id.grid)
        val adapter = ImageAdapter()
        grid.adapter = adapter
        grid.setOnItemClickListener { _, _, position, _ ->
            val path = images[position]
            // Single mode returns at once; updateCommit below still runs on the finishing
            // activity.
            if (!multi) {
                finishWith(arrayListOf(path))
            } else if (selected.contains(path)) {
                selected.remove(path)
            } else if (selected.size >= maxCount) {
                Toast.makeText(this, getString(R.string.multi_image_selector_limit, maxCount), Toast.LENGTH_SHORT).show()
            } else {
                selected.add(path)
            }
            updateCommit()
            adapter.notifyDataSetChanged()
        }
    }

    private fun loadImages() {
        // Only the DATA column, the file path, is fetched, and it is read back at index 0.
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // A null cursor leaves the grid empty; use closes the cursor even when an exception is
        // thrown.
        contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows without a path are skipped, so images never holds null.
                cursor.getString(0)?.let { images.add(it) }
            }
        }
    }

    private fun updateCommit() {
        // Fills the string resource with the selected count and the cap, e.g. 3 and 9.
        commit.text = getString(R.string.multi_image_selector_done, selected.size, maxCount)
        // Disabled while nothing is chosen, so the commit button never returns an empty list.
        commit.isEnabled = selected.isNotEmpty()
    }

    private fun finishWith(paths: ArrayList<String>) {
        val data = Intent()
        // The same key that callers read through MultiImageSelector.EXTRA_RESULT.
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private inner class ImageAdapter : BaseAdapter() {
        override fun getCount(): Int = images.size

        override fun getItem(position: Int): Any = images[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycles row views; Glide clears the earlier load on the same ImageView, so a reused
            // row does not show another row's image.
            val view = convertView ?: layoutInflater.inflate(R.layout.multi_image_selector_item, parent, false)
            val image = view.findViewById<ImageView>(R.id.image)
            Glide.with(this@MultiImageSelectorActivity).load(images[position]).into(image)
            // Set on every row, because a recycled view keeps the checkmark state of the row it
            // last showed.
            view.findViewById<View>(R.id.checkmark).visibility =
                    if (selected.contains(images[position])) View.VISIBLE else View.GONE
            return view
        }
    }

    companion object {
        /**
         * The builder writes these keys in start, and onCreate reads them.
         */
        const val EXTRA_SELECT_COUNT = "max_select_count"
        const val EXTRA_MULTI = "select_count_mode"
    }
}
