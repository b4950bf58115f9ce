/*
 * Binds comments to rows that show the author's name and avatar, the creation date, the text and
 * an optional attached image. getView reuses the tagged holder of a recycled row or inflates a new
 * one. It then sets or clears each child, so values from the comment the row showed before do not
 * carry over. Image taps and options taps go to a listener set through
 * setOnCommentListEventListener. The options button appears only when both the current player id
 * given to the constructor and the author's id are known.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.ArrayAdapterBase;
import com.zalletor.zalletor.listeners.OnClickUserListener;
import com.zalletor.zalletor.model.Comment;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.widget.ImageViewSquare;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class AdapterListComment extends ArrayAdapterBase<Comment> {

    /**
     * Formats dates as day, full month name and time in the device locale, for example 05 March
     * 14:03:09 in English. One instance serves all rows.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMMM HH:mm:ss", Locale.getDefault());
    /**
     * Id of the current player, compared with each author's id to choose between edit and report;
     * null hides the options button on every row.
     */
    Long mIdPlayer;

    static class ViewHolder {

        ImageView ivUserAvatar;
        TextView tvUserName;
        ImageView ivOptions;
        TextView tvDate;
        TextView tvComment;
        ImageViewSquare ivImage;

    }

    public interface OnCommentListEventListener {
        /**
         * can_edit and can_report are always opposite: can_edit is true only for the current
         * player's own comments.
         */
        void onClickCommentOptions(View v, Comment comment, boolean can_edit, boolean can_report);
        void onClickCommentImage(String url);
    }

    OnCommentListEventListener mOnCommentListEventListener;

    public AdapterListComment(Context context, List<Comment> comments, Long idPlayer) {
        super(context, R.layout.item_list_comment, comments);
        mIdPlayer = idPlayer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        super.getView(position, convertView, parent);

        ViewHolder viewHolder = null;
        if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
            // re-use an existing view
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // inflate a new view and setup the view holder for future use
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_comment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivUserAvatar = (ImageView) convertView.findViewById(R.id.item_list_comment_iv_avatar);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.item_list_comment_tv_user);
            viewHolder.ivOptions = (ImageView) convertView.findViewById(R.id.item_list_comment_iv_options);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.item_list_comment_tv_date);
            viewHolder.tvComment = (TextView) convertView.findViewById(R.id.item_list_comment_tv_comment);
            viewHolder.ivImage = (ImageViewSquare) convertView.findViewById(R.id.item_list_comment_iv_image);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        // getting item
        final Comment item = getItem(position);
        // The holder is prepared before this check, yet a null item still returns a bare empty
        // view rather than the recycled row.
        if (item == null) return new View(getContext());

        // name
        String name = "";
        if (item.player != null) {
            // Name and surname are joined with one space and a missing part is dropped. For
            // example, a null name with surname Doe gives " Doe" with a leading space.
            name += item.player.name != null ? item.player.name : "";
            name += item.player.surname != null ? (" " + item.player.surname) : "";
            viewHolder.tvUserName.setText(name);
            // Name and avatar both open the author through OnClickUserListener. The listener is
            // removed when there is no author, so a recycled row does not open the previous
            // author.
            viewHolder.tvUserName.setOnClickListener(new OnClickUserListener(getContext(), item.player));
        } else {
            viewHolder.tvUserName.setText("");
            viewHolder.tvUserName.setOnClickListener(null);
        }

        // date
        if (item.createdAt != null) {
            // A missing date makes this view INVISIBLE, which keeps its space, while missing text
            // or image use GONE and collapse.
            viewHolder.tvDate.setText(mDateFormat.format(item.createdAt));
            viewHolder.tvDate.setVisibility(View.VISIBLE);
        }
        else viewHolder.tvDate.setVisibility(View.INVISIBLE);

        // avatar
        if (item.player != null && item.player.url != null) {
            Glide.with(getContext()).load(item.player.url).circleCrop().into(viewHolder.ivUserAvatar);
            viewHolder.ivUserAvatar.setVisibility(View.VISIBLE);
            viewHolder.ivUserAvatar.setOnClickListener(new OnClickUserListener(getContext(), item.player));
        } else {
            // Clearing the Glide request before setting the placeholder stops an earlier load for
            // this recycled view from replacing it.
            Glide.with(getContext()).clear(viewHolder.ivUserAvatar);
            viewHolder.ivUserAvatar.setImageResource(R.drawable.img_avatar_holder);
            viewHolder.ivUserAvatar.setOnClickListener(null);
        }

        // comment
        if (item.text != null) {
            viewHolder.tvComment.setVisibility(View.VISIBLE);
            viewHolder.tvComment.setText(item.text);
        }
        else viewHolder.tvComment.setVisibility(View.GONE);

        // image
        if (item.url != null) {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.url).into(viewHolder.ivImage);
            // The lambda captures this row's item, so the reported url is the image currently
            // shown.
            viewHolder.ivImage.setOnClickListener(v -> {
                if (mOnCommentListEventListener != null)
                    mOnCommentListEventListener.onClickCommentImage(item.url);
            });
        } else viewHolder.ivImage.setVisibility(View.GONE);

        // options
        if (mIdPlayer != null && item.player != null && item.player.getId() != null) {
            // At tap time, the author id is compared with mIdPlayer: own comments get edit and
            // anyone else's get report.
            viewHolder.ivOptions.setVisibility(View.VISIBLE);
            viewHolder.ivOptions.setOnClickListener((v) -> {
                if (mOnCommentListEventListener != null)
                    mOnCommentListEventListener.onClickCommentOptions(v, item, item.player.getId().equals(mIdPlayer), !item.player.getId().equals(mIdPlayer));
            });
        } else {
            viewHolder.ivOptions.setVisibility(View.GONE);
            viewHolder.ivOptions.setOnClickListener(null);
        }

        return convertView;

    }

    public void setOnCommentListEventListener(OnCommentListEventListener listener) {
        mOnCommentListEventListener = listener;
    }
}
