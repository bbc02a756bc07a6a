/*
 * Shows a creation screen for one code type and saves the code it builds. The onCreate method
 * reads the requested CodeContentType from the launching intent, puts the matching editor fragment
 * into a frame container and sets the screen title. When the done menu item is chosen, the
 * fragment in that container is asked for a code through CodeProvider. The code is then stored
 * through the repository, and a CodeViewLauncher built from this activity and the code goes along
 * with it.
 */
package com.rensato.codemanager.ui.create

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.barcode.CodeContentType
import app.barcode.CodeFormat
import app.barcode.CodeSource
import app.codes.data.CodeEntity
import app.code.repository.CodeRepository
import app.ui.binding.FrameBinding
import app.dialog.base.BaseActivity
import app.create.launch.CodeProvider
import app.create.launch.CodeViewLauncher
import app.create.aztec.AztecFragment
import app.create.codabar.CodabarFragment
import app.create.code128.Code128Fragment
import app.create.code39.Code39Fragment
import app.create.code93.Code93Fragment
import app.create.datamatrix.DataMatrixFragment
import app.create.ean13.Ean13Fragment
import app.barcode.ean8.CreateEan8Fragment
import app.barcode.itf.CreateItfFragment
import app.barcode.pdf417.CreatePdf417Fragment
import app.barcode.upca.CreateUpcAFragment
import app.create.upce.CreateUpceFragment
import app.create.contact.CreateContactFragment
import app.create.email.CreateEmailFragment
import app.event.create.CreateEventFragment
import app.location.create.CreateLocationFragment
import app.create.phone.PhoneFragment
import app.create.sms.SmsFragment
import app.create.text.TextFragment
import app.create.website.WebsiteFragment
import app.ui.create.wifi.CreateWifiFragment
import app.log.LogConfig
import com.rensato.codemanager.CodeManagerApplication
import com.rensato.codemanager.R

class CreateCodeActivity : BaseActivity() {

    companion object {
        /**
         * Used only inside the log message written when no type is passed.
         */
        private const val CLASS_SLUG = "CreateCodeActivity"
    }

    /**
     * Assigned only on the path where a type was passed, so the save in onOptionsItemSelected
     * depends on onCreate having taken that path.
     */
    private lateinit var codeRepository: CodeRepository
    private lateinit var binding: FrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The safe cast gives null both when the extra is missing and when it holds something
        // other than a CodeContentType, and both cases go to the finish branch.
        val type = intent?.getSerializableExtra("EXTRA_TYPE") as? CodeContentType

        if (type != null) {
            codeRepository = (application as CodeManagerApplication).repository

            // Inflated with no parent and attach set to false, so the root is returned unattached
            // and is only shown later through setContentView.
            val view = LayoutInflater.from(this).inflate(R.layout.activity_create_code, null, false)
            // The container is required, so a layout without this ID fails here with the resource
            // name in the message instead of failing later with an unclear error.
            val frame = view.findViewById<FrameLayout>(R.id.codeFragmentContainer)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.codeFragmentContainer)
                )
            // The root view is cast to ConstraintLayout, so a layout whose root is of another type
            // throws a ClassCastException at this step.
            binding = FrameBinding(view as ConstraintLayout, frame)
            setContentView(binding.root)

            // Load fragment based on the type
            when (type) {
                // Each branch hands a new fragment to addFragment with the container's ID. The
                // find-by-ID lookup in onOptionsItemSelected uses that same ID. Content types such
                // as website or Wi-Fi take their titles from string resources.
                CodeContentType.WEBSITE -> addFragment(binding.frame.id, WebsiteFragment()).also {
                    title = getString(R.string.website_type_title)
                }
                CodeContentType.TEXT -> addFragment(binding.frame.id, TextFragment()).also {
                    title = getString(R.string.general_qr_type_title)
                }
                CodeContentType.CONTACT -> addFragment(binding.frame.id, CreateContactFragment()).also {
                    title = getString(R.string.contact_type_title)
                }
                CodeContentType.EMAIL -> addFragment(binding.frame.id, CreateEmailFragment()).also {
                    title = getString(R.string.email_type_title)
                }
                CodeContentType.SMS -> addFragment(binding.frame.id, SmsFragment()).also {
                    title = getString(R.string.sms_type_title)
                }
                CodeContentType.GEO -> addFragment(binding.frame.id, CreateLocationFragment()).also {
                    title = getString(R.string.geo_type_title)
                }
                CodeContentType.PHONE -> addFragment(binding.frame.id, PhoneFragment()).also {
                    title = getString(R.string.phone_type_title)
                }
                CodeContentType.EVENT -> addFragment(binding.frame.id, CreateEventFragment()).also {
                    title = getString(R.string.event_type_title)
                }
                CodeContentType.WIFI -> addFragment(binding.frame.id, CreateWifiFragment()).also {
                    title = getString(R.string.wifi_type_title)
                }

                // Barcode-format types use the display name of the matching CodeFormat as the
                // title instead of a string resource.
                CodeContentType.DATA_MATRIX -> addFragment(binding.frame.id, DataMatrixFragment()).also {
                    title = CodeFormat.DATA_MATRIX.displayName
                }
                CodeContentType.AZTEC -> addFragment(binding.frame.id, AztecFragment()).also {
                    title = CodeFormat.AZTEC.displayName
                }
                CodeContentType.PDF_417 -> addFragment(binding.frame.id, CreatePdf417Fragment()).also {
                    title = CodeFormat.PDF_417.displayName
                }

                CodeContentType.EAN_13 -> addFragment(binding.frame.id, Ean13Fragment()).also {
                    title = CodeFormat.EAN_13.displayName
                }
                CodeContentType.EAN_8 -> addFragment(binding.frame.id, CreateEan8Fragment()).also {
                    title = CodeFormat.EAN_8.displayName
                }
                CodeContentType.UPC_E -> addFragment(binding.frame.id, CreateUpceFragment()).also {
                    title = CodeFormat.UPC_E.displayName
                }
                CodeContentType.UPC_A -> addFragment(binding.frame.id, CreateUpcAFragment()).also {
                    title = CodeFormat.UPC_A.displayName
                }
                CodeContentType.CODE_128 -> addFragment(binding.frame.id, Code128Fragment()).also {
                    title = CodeFormat.CODE_128.displayName
                }
                CodeContentType.CODE_93 -> addFragment(binding.frame.id, Code93Fragment()).also {
                    title = CodeFormat.CODE_93.displayName
                }
                CodeContentType.CODE_39 -> addFragment(binding.frame.id, Code39Fragment()).also {
                    title = CodeFormat.CODE_39.displayName
                }
                CodeContentType.CODABAR -> addFragment(binding.frame.id, CodabarFragment()).also {
                    title = CodeFormat.CODABAR.displayName
                }
                CodeContentType.ITF -> addFragment(binding.frame.id, CreateItfFragment()).also {
                    title = CodeFormat.ITF.displayName
                }
            }
        } else {
            // The log line is written only when LogConfig.enabled is set. finish() below
            // runs either way.
            if (LogConfig.enabled) {
                Log.i("WordSearch", "[[$CLASS_SLUG]]: Code not passed")
            }
            // Closes the screen right away, so no layout, fragment or repository is set up.
            finish()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflates create_code_menu, which must contain the done item handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.create_code_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.done) {
            // Get the code to be saved from the fragment
            val content = supportFragmentManager.findFragmentById(R.id.codeFragmentContainer) as? CodeProvider

            // Nothing is saved when the fragment is not a CodeProvider or when buildCode returns
            // null. In both cases the tap is still reported as handled.
            content?.buildCode()?.also {
                // Marks the code as made by the user before it is turned into an entity, so the
                // saved entity carries this source.
                it.creationType = CodeSource.SELF_CREATION.value
                // The entity is built from the code after its creation type is set. The
                // CodeViewLauncher gets the original code object.
                val codeToSave = CodeEntity.fromBaseCode(it)
                // Store the code in the repository
                codeRepository.addCode(codeToSave, CodeViewLauncher(this, it))
            }
            return true
        }
        // Any item other than done, such as Up navigation, is left to the base class.
        return super.onOptionsItemSelected(item)
    }
}
