/*
 * Each call returns a new, empty LPMessageReferenceModel.
 */
package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageReferenceModel

internal object ReferenceModelFactory : () -> LPMessageReferenceModel {

    override fun invoke(): LPMessageReferenceModel {
        return LPMessageReferenceModel()
    }
}
