/*
 * Copies code and message from another bean through BaseBean's copy constructor and starts data
 * with an empty list.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans

import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.network.beans.BaseBean

/** A page of witness videos: data.list. */
class WitnessVideoListBean(bean: BaseBean? = null) : BaseBean(bean) {
    var data: Data = Data()

    class Data {
        var list: ArrayList<Witness> = arrayListOf()
    }
}
