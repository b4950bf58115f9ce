/*
 * Binds Comment objects to wall rows and reports image and options taps to an
 * OnCommentWallEventListener set after construction. The viewer's player id, given at
 * construction, decides which actions each comment's options button offers. Own comments get
 * delete, comments by another known player get report, and comments with a match get the match
 * flag. Most views are set in both the present and absent case, since rows are recycled through a
 * ViewHolder tag.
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

/**
 * Rows of a community wall: author, date, text and image of each comment. The options button
 * offers delete on the viewer's own comments, report on the others', and the match views when the
 * comment belongs to a match.
 */
public class AdapterListWall extends ArrayAdapterBase<Comment> {

    /**
     * Gives the two-digit day, the full month name in the device locale and 24-hour time; it is
     * reused for each row's date.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMMM HH:mm", Locale.getDefault());
    /**
     * May be null; then no comment counts as own or other, and options appear only for match
     * comments.
     */
    Long mIdPlayer;

    public interface OnCommentWallEventListener {
        /**
         * delete, report and bracket carry the own, other and match flags worked out in getView.
         */
        void onClickCommentOptions(View v, Comment comment, boolean delete, boolean report, boolean bracket);
        void onClickCommentImage(String url);
    }

    /**
     * Null until setOnCommentListEventListener is called; taps are ignored while it is null.
     */
    OnCommentWallEventListener mOnCommentWallEventListener;

    static class ViewHolder {
        ImageView ivUserAvatar, ivOptions;
        TextView tvUserName, tvDate, tvComment;
        ImageViewSquare ivImage;
    }

    public AdapterListWall(Context context, List<Comment> comments, Long idPlayer) {
        super(context, R.layout.item_list_wall, comments);
        mIdPlayer = idPlayer;
    }

    public void setOnCommentListEventListener(OnCommentWallEventListener listener) {
        mOnCommentWallEventListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);

        ViewHolder viewHolder;
        if (convertView != null && convertView.getTag() instanceof ViewHolder) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_wall, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.ivUserAvatar = (ImageView) convertView.findViewById(R.id.item_list_wall_iv_avatar);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.item_list_wall_tv_user);
            viewHolder.ivOptions = (ImageView) convertView.findViewById(R.id.item_list_wall_iv_options);
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.item_list_wall_tv_date);
            viewHolder.tvComment = (TextView) convertView.findViewById(R.id.item_list_wall_tv_comment);
            viewHolder.ivImage = (ImageViewSquare) convertView.findViewById(R.id.item_list_wall_iv_image);
            convertView.setTag(viewHolder);
            FontUtils.setupFonts(convertView);
        }

        final Comment item = getItem(position);
        if (item == null) return new View(getContext());

        // The name and the author click listener are set together; without a player both are
        // cleared, so a reused row does not keep the earlier author's listener.
        if (item.player != null) {
            String name = item.player.name != null ? item.player.name : "";
            name += item.player.surname != null ? " " + item.player.surname : "";
            viewHolder.tvUserName.setText(name);
            viewHolder.tvUserName.setOnClickListener(new OnClickUserListener(getContext(), item.player));
        } else {
            viewHolder.tvUserName.setText("");
            viewHolder.tvUserName.setOnClickListener(null);
        }

        if (item.createdAt != null) {
            viewHolder.tvDate.setText(mDateFormat.format(item.createdAt));
            viewHolder.tvDate.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the date's space in the layout, unlike the GONE used for the text
            // and the image.
            viewHolder.tvDate.setVisibility(View.INVISIBLE);
        }

        if (item.player != null && item.player.url != null) {
            Glide.with(getContext()).load(item.player.url).circleCrop().into(viewHolder.ivUserAvatar);
            viewHolder.ivUserAvatar.setOnClickListener(new OnClickUserListener(getContext(), item.player));
        } else {
            // Clearing Glide's request before setting the holder image stops an earlier load for
            // this reused view from replacing it later.
            Glide.with(getContext()).clear(viewHolder.ivUserAvatar);
            viewHolder.ivUserAvatar.setImageResource(R.drawable.img_avatar_holder);
            viewHolder.ivUserAvatar.setOnClickListener(null);
        }

        if (item.text != null) {
            viewHolder.tvComment.setVisibility(View.VISIBLE);
            viewHolder.tvComment.setText(item.text);
        } else {
            viewHolder.tvComment.setVisibility(View.GONE);
        }

        if (item.url != null) {
            viewHolder.ivImage.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.url).into(viewHolder.ivImage);
            // The listener captures this comment's url and is set only for rows with an image; the
            // image is hidden otherwise.
            viewHolder.ivImage.setOnClickListener(v -> {
                if (mOnCommentWallEventListener != null)
                    mOnCommentWallEventListener.onClickCommentImage(item.url);
            });
        } else {
            viewHolder.ivImage.setVisibility(View.GONE);
        }

        // Ownership needs both the viewer id and the author id. Viewer 42 on a comment by 42 gives
        // own true and other false; a comment by 7 gives own false and other true.
        boolean known = mIdPlayer != null && item.player != null && item.player.getId() != null;
        final boolean own = known && item.player.getId().equals(mIdPlayer);
        final boolean other = known && !own;
        final boolean isMatch = item.match != null;
        // The options button is shown when at least one action applies; a match comment by an
        // unknown author passes delete and report as false and bracket as true.
        if (known || isMatch) {
            viewHolder.ivOptions.setVisibility(View.VISIBLE);
            viewHolder.ivOptions.setOnClickListener(v -> {
                if (mOnCommentWallEventListener != null)
                    mOnCommentWallEventListener.onClickCommentOptions(v, item, own, other, isMatch);
            });
        } else {
            viewHolder.ivOptions.setVisibility(View.GONE);
            viewHolder.ivOptions.setOnClickListener(null);
        }
        return convertView;
    }
}
