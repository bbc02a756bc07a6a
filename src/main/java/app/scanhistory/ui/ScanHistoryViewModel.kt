/*
 * Gives the scan history screen the code repository held by the application object.
 */
package app.scanhistory.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.code.repository.CodeRepositoryImpl
import com.rensato.codemanager.CodeManagerApplication

class ScanHistoryViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The cast throws ClassCastException if the running application is not a
     * CodeManagerApplication.
     */
    val repository: CodeRepositoryImpl = (app as CodeManagerApplication).repository
}
