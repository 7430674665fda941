/*
 * Shows each FPS record file as a clickable row and opens its contents in a chart screen. The
 * constructor snapshots and sorts the directory's file names once, and getItemCount and
 * onBindViewHolder then index that array. A click hands the file name to FpsFileClickListener. The
 * listener reads the file on BackgroundExecutor, joins its lines with "-", and starts
 * FpsChartActivity from ActivityTracker's current activity with the text and a timestamp taken
 * from the name.
 */
package app.settings.fps

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrent.ActivityTracker
import app.crash.CrashReporter
import util.pool.BackgroundExecutor
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.setting.fps.FpsChartActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

/**
 * Lists the FPS record files found in FpsMonitor.getDataDirectory(), sorted by name, one row per
 * file.
 */
class FpsRecordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fixed at construction, so files written later appear only in a newly built adapter.
     */
    private val fileNames: Array<String>

    init {
        val dataDirectory: String = FpsMonitor.getDataDirectory()
        val file = File(dataDirectory)
        if (file.exists()) {
            val list = file.list()
            fileNames = list
            // list and fileNames are the same array, so sorting in place also orders fileNames,
            // and zero or one name needs no sort.
            if (list.size > 1) {
                list.sortWith(NameComparator())
            }
        } else {
            // With no directory the adapter shows no rows.
            fileNames = arrayOf()
        }
    }

    override fun getItemCount(): Int {
        return fileNames.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemViewHolder: RecyclerView.ViewHolder = ItemViewHolder(
            LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.developer_fps_record_item,
                viewGroup,
                false
            )
        )
        // Reports a freshly inflated item view that is already attached to a parent.
        try {
            // The view was inflated with attachToRoot false, so a parent here is unexpected and
            // gets logged and reported.
            val parent = itemViewHolder.itemView.getParent()
            if (parent != null) {
                val format =
                    "onCreateViewHolder getParent() != null crash hook, holder ${itemViewHolder.javaClass.name} parent ${viewGroup.javaClass.name} viewType $i"
                Logger.w("findViewHolderCrash", format)
                CrashReporter.report(format)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            // Any failure in this check is only printed, so the holder is still returned.
            e.printStackTrace()
        }
        return itemViewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Each bind sets a new listener for the current name, so a recycled row opens the file it
        // now shows.
        val str = fileNames[i]
        (viewHolder as ItemViewHolder).textView.text = str
        viewHolder.layout.setOnClickListener(FpsFileClickListener(str))
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val layout: View
        val textView: TextView

        init {
            // Both views are looked up once per inflated row and reused on every bind.
            val findViewById = view.findViewById<TextView>(R.id.fps_record_item_view)
            val findViewById2 = view.findViewById<LinearLayout>(R.id.fps_record_item_layout)
            this.textView = findViewById
            this.layout = findViewById2
        }
    }

    private class FpsFileClickListener(private val fileName: String) :
        View.OnClickListener {
        override fun onClick(view: View) {
            // File reading runs on BackgroundExecutor, off the thread that delivered the click.
            BackgroundExecutor.execute(object : Runnable {
                override fun run() {
                    val dataDirectory: String = FpsMonitor.getDataDirectory()
                    var file = File(dataDirectory)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    file = File(file, fileName)
                    val bufferedReader =
                        BufferedReader(FileReader(file))
                    val sb = StringBuilder()
                    try {
                        var readLine = bufferedReader.readLine()
                        while (readLine != null) {
                            sb.append(readLine)
                            // Lines "58" and "60" become "58-60-", with a trailing separator.
                            sb.append("-")
                            readLine = bufferedReader.readLine()
                        }
                        bufferedReader.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        bufferedReader.close()
                    }
                    val intent2 =
                        Intent(ActivityTracker.getCurrentActivity(), FpsChartActivity::class.java)
                    // The timestamp extra drops the last "_" and everything after it, so "123_45"
                    // gives "123", and a name with no "_" is passed whole.
                    intent2.putExtra("fps_data", sb.toString())
                    // The file name before its "_" duration tag is passed as the timestamp, as
                    // FpsMonitor passes it.
                    intent2.putExtra(
                        "fps_data_timestamp", fileName.substringBeforeLast(
                            "_"
                        )
                    )
                    ActivityTracker.getCurrentActivity()!!.startActivity(intent2)
                }
            })
        }
    }

    private class NameComparator : Comparator<Any> {
        override fun compare(obj: Any, obj2: Any): Int {
            // Plain string order, not numeric, so "10_a" sorts before "9_a".
            return compareValues(obj as String, obj2 as String)
        }
    }
}
