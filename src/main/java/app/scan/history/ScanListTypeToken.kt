package app.scan.history

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.gson.reflect.TypeToken

/**
 * Type token for the scans list
 */
class ScanListTypeToken : TypeToken<ArrayList<BaseCode>>()
