package com.baijiayun.liveuibase.toolbox.rollcall

/** A roll call's state: none yet, being set up, running, cooling down before the next, ended. */
enum class RollCallStatus {
    None, Start, Going, CoolDown, End
}
