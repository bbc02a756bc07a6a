package app.scan.history

import com.rensato.codemanager.bl.code.type.BaseCode
import com.google.gson.reflect.TypeToken

/**
 * Type token used for deserialization of the scan history
 */
class HistoryTypeToken : TypeToken<ArrayList<BaseCode>>()
