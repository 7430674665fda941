package app.video.cache.okhttp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit

/**
 * Video data over OkHttp: each source requests the range of its DataSpec with the given user
 * agent and timeouts.
 */
class OkHttpDataSourceFactory(
    private val userAgent: String,
    private val listener: TransferListener?,
    connectTimeoutMs: Int,
    readTimeoutMs: Int,
    allowCrossProtocolRedirects: Boolean
) : DataSource.Factory {

    private val client = OkHttpClient.Builder()
        .connectTimeout(connectTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
        .readTimeout(readTimeoutMs.toLong(), TimeUnit.MILLISECONDS)
        .followSslRedirects(allowCrossProtocolRedirects)
        .build()

    override fun createDataSource(): DataSource =
        OkHttpSource(client, userAgent).also { source -> listener?.let { source.addTransferListener(it) } }

    private class OkHttpSource(private val client: OkHttpClient, private val userAgent: String) : BaseDataSource(true) {
        private var response: Response? = null
        private var stream: InputStream? = null
        private var uri: Uri? = null
        private var remaining = C.LENGTH_UNSET.toLong()
        private var transferOpen = false

        override fun open(dataSpec: DataSpec): Long {
            uri = dataSpec.uri
            transferInitializing(dataSpec)
            val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
            val request = Request.Builder().url(dataSpec.uri.toString())
                .header("User-Agent", userAgent)
                .header("Range", "bytes=${dataSpec.position}-$end")
                .build()
            val opened = try {
                client.newCall(request).execute()
            } catch (e: IOException) {
                throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN)
            }
            response = opened
            if (!opened.isSuccessful) {
                val code = opened.code
                opened.close()
                throw HttpDataSource.InvalidResponseCodeException(code, opened.message, null, opened.headers.toMultimap(), dataSpec, ByteArray(0))
            }
            val body = opened.body!!
            stream = body.byteStream()
            // A server that ignores the range sends the whole file: skip to the asked position.
            if (opened.code == 200 && dataSpec.position > 0) {
                stream!!.skip(dataSpec.position)
            }
            val length = body.contentLength()
            remaining = when {
                dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
                length >= 0 -> if (opened.code == 200) length - dataSpec.position else length
                else -> C.LENGTH_UNSET.toLong()
            }
            transferStarted(dataSpec)
            transferOpen = true
            return remaining
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            if (length == 0) return 0
            if (remaining == 0L) return C.RESULT_END_OF_INPUT
            val toRead = if (remaining == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), remaining).toInt()
            val read = stream?.read(buffer, offset, toRead) ?: -1
            if (read < 0) return C.RESULT_END_OF_INPUT
            if (remaining != C.LENGTH_UNSET.toLong()) remaining -= read
            bytesTransferred(read)
            return read
        }

        override fun getUri(): Uri? = uri

        override fun close() {
            val wasOpen = transferOpen
            transferOpen = false
            response?.close()
            response = null
            stream = null
            if (wasOpen) transferEnded()
        }
    }
}
