/*
 * Keeps the command bubble's views, found by id under the root once when bind is called: the
 * bubble, its command text, and the countdown row with its text. A field stays null when the root
 * holds no view with that id, because findViewById returns null then.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.R;

/** Binding of layout bjy_base_lottery_command_bubble_container (its root is root_container). */
public class BjyBaseLotteryCommandBubbleContainerBinding extends ViewDataBinding {

    public final LinearLayout commandBubbleContainer;
    public final TextView commandTv;
    public final LinearLayout commandCountdownContainer;
    public final TextView commandCountdownTv;

    private BjyBaseLotteryCommandBubbleContainerBinding(View root) {
        super(root);
        commandBubbleContainer = root.findViewById(R.id.command_bubble_container);
        commandTv = root.findViewById(R.id.command_tv);
        commandCountdownContainer = root.findViewById(R.id.command_countdown_container);
        commandCountdownTv = root.findViewById(R.id.command_countdown_tv);
    }

    public static BjyBaseLotteryCommandBubbleContainerBinding bind(View view) {
        return new BjyBaseLotteryCommandBubbleContainerBinding(view);
    }
}
