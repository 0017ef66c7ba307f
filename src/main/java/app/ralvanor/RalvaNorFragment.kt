/*
 * A fragment that picks a file, turns it into an encrypted text file, restores such files, and
 * hands a result to another app. A browse click launches a picker with request code 111, and
 * onActivityResult resolves the returned Uri into selectedPath and selectedFile. The encrypt and
 * decrypt clicks read that pair, write a timestamped file under dataDir, and put its path in
 * resultView. The share click reads that path back from resultView, so sharing works only after a
 * successful encrypt or decrypt. A single listener class serves every button, switching on an
 * action code and reaching the fragment's private state directly.
 */
package app.ralvanor

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import app.notelink.CryptoController
import app.notelink.FragmentHolder
import app.notelink.UriPathResolver

import com.jaldarex.antisadapchatwa.R

import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date

class RalvaNorFragment : Fragment() {
    /* Need: selected file, selected path*/
    private var selectedFile: File? = null
    /**
     * Kept in step with selectedFile: both are set together in onActivityResult and cleared
     * together by resetViews or a size rejection, and both actions require both to be present.
     */
    private var selectedPath = ""
    /**
     * An empty string means there is nothing to encrypt; the encrypt branch recomputes this on
     * every click.
     */
    private var encodedContent = ""
    /**
     * Assigned only in the encrypt branch, immediately before it is written out, so this lateinit
     * is never read unset.
     */
    private lateinit var fileExtension: String
    /**
     * The root for output, holding the "Encrypted Files" and "Decrypted Files" subfolders.
     */
    private lateinit var dataDir: String
    private lateinit var titlePathView: TextView
    private lateinit var pathView: TextView
    private lateinit var resultTitleView: TextView
    private lateinit var resultView: TextView
    private lateinit var shareButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.file_fragment, container, false)
        // Built from the external storage root plus a fixed folder name; nothing creates it here,
        // and the actions call mkdirs before writing.
        dataDir = Environment.getExternalStorageDirectory().toString()+"/Anti Sadap Chat WA"

        //get Views
        val selectMenuButton = view.findViewById<ToggleButton>(R.id.bt_selectMenu)
        val encryptMenu = view.findViewById<LinearLayout>(R.id.encryptMenu)
        val decryptMenu = view.findViewById<LinearLayout>(R.id.decryptMenu)
        resultTitleView = view.findViewById(R.id.tv2_file)
        resultView = view.findViewById(R.id.tv3_file)

        val crypto = CryptoController(this)

        // Both branches call resetViews, so a selection or result from one mode never carries over
        // into the other.
        selectMenuButton.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
                if (checked) {
                    crypto.crossFade(decryptMenu, encryptMenu)
                    resetViews()
                } else {
                    crypto.crossFade(encryptMenu, decryptMenu)
                    resetViews()
                }
            }
        })

        //Encrypt
        titlePathView = view.findViewById(R.id.tv1_path)
        pathView = view.findViewById(R.id.tv2_path)
        view.findViewById<Button>(R.id.bt_browse_file).setOnClickListener(ButtonRalvaNorAction(ButtonRalvaNorAction.BROWSE_ACTION,this))
        view.findViewById<Button>(R.id.bta_file).setOnClickListener(ButtonRalvaNorAction(ButtonRalvaNorAction.ENCRYPT_ACTION,this,crypto))

        //Decrypt
        view.findViewById<Button>(R.id.btb_file).setOnClickListener(ButtonRalvaNorAction(ButtonRalvaNorAction.DECRYPT_ACTION,this,crypto))
        
        //Result
        shareButton = view.findViewById(R.id.btd_file)
        // The share listener gets a FragmentHolder as its tools, while encrypt and decrypt get the
        // CryptoController; each branch casts tools to the type it expects.
        shareButton.setOnClickListener(ButtonRalvaNorAction((ButtonRalvaNorAction.SHARE_ACTION),this,FragmentHolder(this)))
        
        //Reset
        view.findViewById<Button>(R.id.btc_file).setOnClickListener(ButtonRalvaNorAction(ButtonRalvaNorAction.RESET_ACTION,this))
        return view
    }

    /**
     * One click listener for every button, chosen by action. The tools value is null for browse
     * and reset, a CryptoController for encrypt and decrypt, and a FragmentHolder for share; any
     * other pairing fails its cast with a ClassCastException.
     */
    class ButtonRalvaNorAction(private val action : Int, private val fragment: RalvaNorFragment, private val tools: Any? = null) : View.OnClickListener {

        companion object {
            const val BROWSE_ACTION = 0
            const val ENCRYPT_ACTION = 1
            const val DECRYPT_ACTION = 2
            const val SHARE_ACTION = 3
            const val RESET_ACTION = 4
        }

        override fun onClick(view: View) {
            when(action) {
                BROWSE_ACTION -> {
                    val browseIntent = Intent().setType("*/*").setAction(Intent.ACTION_GET_CONTENT)
                    // Request code 111 is the only one onActivityResult handles, which ties the
                    // picker result back to this fragment.
                    fragment.startActivityForResult(Intent.createChooser(browseIntent, "Select a file"), 111)
                }

                RESET_ACTION -> {
                    fragment.resetViews()
                }

                ENCRYPT_ACTION->{
                    val crypto = this.tools as CryptoController
                    var sizeRejected = false
                    if(fragment.selectedFile != null) {
                        // Integer division in KiB: 5,632,000 bytes gives 5500 and is rejected,
                        // while 5,631,999 bytes gives 5499 and is accepted.
                        if((fragment.selectedFile!!.length()/1024) >= 5500) {
                            Toast.makeText(fragment.activity!!.applicationContext,"File Size Must Below 5.5MB!",Toast.LENGTH_SHORT).show()
                            fragment.selectedPath = ""
                            fragment.selectedFile = null
                            // Marks the rejection so the later "File Empty!" toast is skipped,
                            // since the size toast has already explained why.
                            sizeRejected = true
                        } else {
                            fragment.pathView.text = fragment.selectedPath
                            fragment.pathView.visibility = View.VISIBLE
                            fragment.titlePathView.visibility = View.VISIBLE
                        }
                    }
                    if (fragment.selectedFile != null && fragment.selectedPath != ""){
                        fragment.fileExtension = FilenameUtils.getExtension(fragment.selectedPath)
                        // An empty source file encodes to an empty string, so it takes the same
                        // "File Empty!" path as having no selection.
                        fragment.encodedContent = Base64.encodeToString(FileUtils.readFileToByteArray(fragment.selectedFile), Base64.DEFAULT)
                    } else {
                        fragment.encodedContent = ""
                    }
                    if (fragment.encodedContent != "") {
                        val encrypted = crypto.encrypt(fragment.encodedContent)
                        val timeStamp = SimpleDateFormat("ddMMyyyyhhmmss").format(Date())
                        val filePathWriteTo = fragment.dataDir+"/Encrypted Files/"+timeStamp+".h79"
                        val fh = File(filePathWriteTo)
                        fh.parentFile!!.mkdirs()
                        fh.createNewFile()
                        // File layout: the source extension on the first line (println), then the
                        // encrypted text with no trailing newline; the decrypt branch reads this
                        // exact layout back.
                        val pw = PrintWriter(filePathWriteTo)
                        pw.println(fragment.fileExtension)
                        pw.print(encrypted)
                        pw.close()
                        fragment.resultTitleView.text = "Enrypted File Location:"
                        fragment.resultView.text = filePathWriteTo
                        fragment.resultTitleView.visibility = View.VISIBLE
                        fragment.resultView.visibility = View.VISIBLE
                        fragment.shareButton.visibility = View.VISIBLE
                        Toast.makeText(
                            fragment.activity!!.applicationContext,
                            "Success",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if(sizeRejected) return
                        Toast.makeText(fragment.activity!!.applicationContext,"File Empty!", Toast.LENGTH_SHORT).show()
                    }
                }

                DECRYPT_ACTION->{
                    val crypto = this.tools as CryptoController
                    var sizeRejected = false
                    if(fragment.selectedFile != null) {
                        // Same KiB check as encryption, but with a limit twice as large (11000
                        // KiB).
                        if((fragment.selectedFile!!.length()/1024) >= 11000) {
                            Toast.makeText(fragment.activity!!.applicationContext,"File Size Must Below 11MB!",Toast.LENGTH_SHORT).show()
                            fragment.selectedPath = ""
                            fragment.selectedFile = null
                            sizeRejected = true
                        } else {
                            fragment.pathView.text = fragment.selectedPath
                            fragment.pathView.visibility = View.VISIBLE
                            fragment.titlePathView.visibility = View.VISIBLE
                        }
                    }
                    if (fragment.selectedFile != null && fragment.selectedPath != ""){
                        val filePathInput = fragment.selectedPath
                        val fileTarget = File(filePathInput)
                        // First line holds the original extension, the rest is the encrypted content
                        val input = BufferedReader(InputStreamReader(fileTarget.inputStream(), Charsets.UTF_8))
                        // readLine takes the extension line and readText takes everything after
                        // it; a source with no extension leaves an empty first line, so the output
                        // name ends in a bare ".".
                        val fileExtension = input.readLine()
                        val content = input.readText()
                        input.close()
                        // A null result aborts the restore and resets the views without writing
                        // anything.
                        val decrypted = crypto.decrypt(content)

                        if (decrypted != null) {
                            val timeStamp = SimpleDateFormat("ddMMyyyyhhmmss").format(Date())
                            val outputDir = File(fragment.dataDir + "/Decrypted Files")
                            val path = fragment.dataDir + "/Decrypted Files/" + timeStamp + "." + fileExtension
                            val writeTo = File(path)
                            // The extension comes from file content, so a value containing
                            // separators such as "../x" would move the output out of the Decrypted
                            // Files folder. The canonical parent must equal the canonical output
                            // folder, or nothing is written.
                            if (writeTo.canonicalFile.parentFile != outputDir.canonicalFile) {
                                fragment.resetViews()
                                return
                            }
                            writeTo.parentFile!!.mkdirs()
                            // Reverses the encoding done by the encrypt branch, turning the
                            // decrypted Base64 text back into the original bytes.
                            writeTo.writeBytes(Base64.decode(decrypted, Base64.DEFAULT))
                            fragment.resultTitleView.text = "Decrypted File Location:"
                            fragment.resultView.text = path
                            fragment.resultTitleView.visibility = View.VISIBLE
                            fragment.resultView.visibility = View.VISIBLE
                            fragment.shareButton.visibility = View.VISIBLE
                            Toast.makeText(fragment.activity!!.applicationContext,"Success",Toast.LENGTH_SHORT).show()
                        } else{ fragment.resetViews() }
                    } else {
                        if(sizeRejected) return
                        Toast.makeText(fragment.activity!!.applicationContext,"File Empty!", Toast.LENGTH_SHORT).show()
                    }
                }

                SHARE_ACTION->{
                    // This authority must match a FileProvider declaration; getUriForFile throws
                    // IllegalArgumentException for a file outside that provider's configured
                    // paths.
                    val providerName = fragment.context!!.applicationContext.packageName+".provider"
                    // Takes the path from the label set by the last successful encrypt or decrypt;
                    // the share button is only made visible after one of those.
                    val path = fragment.resultView.text.toString()
                    val f = File(path)

                    val contentUri: Uri = FileProvider.getUriForFile(fragment.context!!,providerName,f)
                    val holder = this.tools as FragmentHolder
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "*/*"
                    // Restricting the intent to one package means startActivity throws
                    // ActivityNotFoundException when that app is absent, which the catch turns
                    // into a toast.
                    shareIntent.`package` = "com.whatsapp"
                    try {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                        holder.fragment.activity!!.startActivity(shareIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(holder.fragment.activity, "WhatsApp not Installed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Clears the selection and hides every path and result view, including the share button. It
     * leaves encodedContent and fileExtension alone, since encrypt overwrites them before use.
     */
    private fun resetViews(){
        selectedFile = null
        selectedPath = ""
        pathView.text = ""
        pathView.visibility = View.GONE
        titlePathView.visibility = View.GONE
        resultView.visibility = View.GONE
        resultTitleView.text = ""
        resultView.text = ""
        resultTitleView.visibility = View.GONE
        shareButton.visibility = View.GONE
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the picker request from the browse action is handled; other request codes and
        // non-OK results change nothing.
        when(requestCode) {
            111 -> {
                if(resultCode == Activity.RESULT_OK) {
                    val uri = data!!.data!!
                    val context = this.activity!!.applicationContext
                    // Resolve the picked Uri to a file system path
                    val resolvedPath: String? = if (DocumentsContract.isDocumentUri(context, uri)) {
                        // Example: a document id of "primary:Download/a.txt" splits into "primary"
                        // and "Download/a.txt", giving the storage root plus "/Download/a.txt".
                        // Ids on non-primary volumes resolve to null.
                        if ("com.android.externalstorage.documents" == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(":".toRegex()).toTypedArray()
                            if ("primary".equals(split[0], ignoreCase = true)) {
                                Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                            } else null
                        } else if ("com.android.providers.downloads.documents" == uri.authority) {
                            val id = DocumentsContract.getDocumentId(uri)
                            // A download id that is not a plain number makes Long.valueOf throw
                            // NumberFormatException, which turns into a null path instead of a
                            // crash.
                            val contentUri = try {
                                ContentUris.withAppendedId(
                                    Uri.parse("content://downloads/public_downloads"),
                                    java.lang.Long.valueOf(id)
                                )
                            } catch (e: NumberFormatException) {
                                null
                            }
                            if (contentUri != null) UriPathResolver.getDataColumn(context, contentUri, null, null) else null
                        } else if ("com.android.providers.media.documents" == uri.authority) {
                            val docId = DocumentsContract.getDocumentId(uri)
                            val split = docId.split(":".toRegex()).toTypedArray()
                            val type = split[0]
                            // Example: "image:42" selects the images collection and queries it
                            // with _id=? and argument "42"; other prefixes pass a null Uri.
                            val contentUri: Uri? = when (type) {
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }
                            UriPathResolver.getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                        } else null
                    } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                        if ("com.google.android.apps.photos.content" == uri.authority) {
                            // For this authority, the last path segment of the Uri is taken as the
                            // path itself.
                            uri.lastPathSegment
                        } else {
                            UriPathResolver.getDataColumn(context, uri, null, null)
                        }
                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        uri.path
                    } else null
                    // toString turns a null path into the text "null", which is why the next line
                    // compares against that string and not against null.
                    selectedPath = resolvedPath.toString()
                    if (selectedPath != "null") {
                        selectedFile = File(selectedPath)
                        pathView.text = selectedPath
                        pathView.visibility = View.VISIBLE
                        titlePathView.visibility = View.VISIBLE
                    } else {
                        // Any unresolved Uri clears the earlier selection, so neither action can
                        // run on a stale file.
                        resetViews()
                        Toast.makeText(
                            this.activity,
                            "Path not Found, Try to NOT access file from Shortcut!",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }


}
