/*
 * Shows the presenter's user list as rows of names. The presenter owns the data: getItemCount and
 * onBindViewHolder read its count and getUser by position, and the adapter keeps no copy of its
 * own. A click calls whatever listener setItemClickListener stored, if one has been set.
 */
package com.baijiayun.liveuibase.chat.privatechat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.liveuibase.R

/** The rows of the user list: a user's name each; a click reports the row's user. */
class ChatUserAdapter(private val context: Context?, private val presenter: ChatUsersContract.Presenter) :
    RecyclerView.Adapter<ChatUserAdapter.UserHolder>() {

    private var itemClickListener: ((View, IUserModel, Int) -> Unit)? = null

    class UserHolder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    fun setItemClickListener(listener: (View, IUserModel, Int) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Uses the parent's context when none was given. The item layout's root must be a TextView, or
     * the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder =
        UserHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.bjy_base_item_chat_user, parent, false) as TextView)

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = presenter.getUser(position)
        holder.nameView.text = user.name
        // The user passed on is the one bound here. The position is read when the click happens,
        // so it follows moves since binding, and it is RecyclerView.NO_POSITION once the row has
        // left the adapter.
        holder.nameView.setOnClickListener { itemClickListener?.invoke(it, user, holder.adapterPosition) }
    }

    override fun getItemCount(): Int = presenter.count
}
