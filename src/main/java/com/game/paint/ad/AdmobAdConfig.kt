package com.game.paint.ad

import com.game.paint.config.StringProvider

/**
 * The built-in ad slot configs of the Google test-ads build (see MaxAdConfig for which text is
 * which slot).
 */
class AdmobAdConfig : StringProvider {
    override fun getFirstText(): String = slot("admob_inter_ad", "ca-app-pub-0000000000000000/0000000008", 1)

    override fun getSecondText(): String = slot("admob_inter_ad", "ca-app-pub-0000000000000000/0000000006", 1)

    override fun getThirdText(): String = slot("admob_reward_ad", "ca-app-pub-0000000000000000/0000000001", 1)

    override fun getFourthText(): String = slot("admob_inter_ad", "ca-app-pub-0000000000000000/0000000008", 1)

    override fun getFifthText(): String = ""
}
