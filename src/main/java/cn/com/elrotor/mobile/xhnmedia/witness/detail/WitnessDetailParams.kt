package cn.com.elrotor.mobile.xhnmedia.witness.detail

import cn.com.elrotor.mobile.common.beans.Witness
import java.io.Serializable

/**
 * What the witness detail page opens with: the list, the tapped position, the page already loaded and
 * the source that load-more asks (mine, topic, collect, share tag, or else the channel video list).
 */
class WitnessDetailParams : Serializable {
    /**
     * Everything here travels as an intent extra, so Witness must be Serializable.
     */
    var videoList: ArrayList<Witness> = arrayListOf()
    var position = 0
    var page = 1
    var isShare = false
    var isMine = false
    var userId = ""
    var isTopic = false
    var topicId = ""
    var type = ""
    var isCollect = false
    /**
     * A String here, while WitnessApi.collect takes an Int.
     */
    var collectId = "0"
    var isShareTag = false
    var tagId: String? = null
    var channelId = ""
    var areaId = ""
}
