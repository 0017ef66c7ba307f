/*
 * Builds a share link for a stored key. On creation the fragment copies any key from KeyDatabase
 * into KeyData, and GenerateLinkTask posts that key as JSON to a note API on a background thread,
 * then cuts the link out of the reply. A reply phrase other than OK, or any exception, sets
 * failed. Two seconds after the task ends, ResultTask is posted with the task itself, whose url
 * and failed fields hold the outcome.
 */
package app.notelink

import android.os.AsyncTask
import android.os.Handler
import android.widget.Toast
import app.ralvanor.KeyFragment
import app.storage.KeyData
import app.storage.KeyDatabase
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

class ShareLinkFragment(@JvmField val fragment: KeyFragment) : ShareBase() {

    /**
     * keyData and keyDatabase are assigned before setFragment and the key lookup; a null stored
     * key leaves keyData.key as KeyData() made it.
     */
    init {
        keyData = KeyData()
        keyDatabase = KeyDatabase(fragment)
        setFragment(fragment)
        val key = keyDatabase.key
        if (key != null) keyData.key = key
        loadInterstitial()
    }

    class GenerateLinkTask(@JvmField val fragment: KeyFragment, val key: String, @JvmField val oneTime: Boolean) : AsyncTask<Any, Any, Any>() {
        @JvmField var failed = false
        lateinit var url: String
        override fun onPreExecute() {
            Toast.makeText(fragment.requireContext(), "Generating Link..", Toast.LENGTH_SHORT).show()
        }

        override fun doInBackground(vararg params: Any): Any? {
            url = "This is an URL"
            return try {
                // The note API's address, a setting: the system property app.notelink.noteApi.
                val uri = System.getProperty("app.notelink.noteApi", "https://safenote.co/api/note")
                val endpoint = URL(uri)
                val urlConnection = endpoint.openConnection() as HttpURLConnection
                urlConnection.connectTimeout = 12000
                urlConnection.readTimeout = 12000
                urlConnection.requestMethod = "POST"
                urlConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
                urlConnection.doOutput = true
                urlConnection.doInput = true
                val jsonParam = JSONObject()
                // The key goes under "note", and read_count is sent as the string "1", not a
                // number.
                jsonParam.put("note", key)
                jsonParam.put("read_count", "1")
                val os: OutputStream = urlConnection.outputStream
                val writer = BufferedWriter(OutputStreamWriter(os, "UTF-8"))
                writer.use {
                    it.write(jsonParam.toString())
                    it.flush()
                }
                os.close()
                // Success hangs on the reason phrase being exactly "OK"; any other phrase sets
                // failed and leaves url at its initial text.
                if (urlConnection.responseMessage == "OK") {
                    url = ""
                    val content = urlConnection.inputStream.bufferedReader().use(BufferedReader::readText)
                    // lineSequence drops the line breaks, so a multi-line reply is joined into one
                    // string.
                    for (line in content.lineSequence()) {
                        url += line
                    }
                    // Keep only the link between "https://" and the closing "\"}" of the JSON response
                    url = url.substringAfter("https://")
                    val endIndex = url.indexOf("\"}")
                    if (endIndex != -1) url = url.substring(0, endIndex)
                    url = "https://$url"
                    null
                } else {
                    failed = true
                    null
                }
            } catch (e: Exception) {
                failed = true
                null
            }
        }

        override fun onPostExecute(result: Any?) {
            // onPostExecute runs on the main thread, so this Handler posts ResultTask there 2000
            // ms later.
            val handler = Handler()
            handler.postDelayed(ResultTask(this), 2000)
        }
    }
}
