/*
 * Binds inscriptions, grouped by a competition type string, into rows of an expandable list: one
 * header per group and one card per inscription. getChildView reads the group's type and hands the
 * inscription to the tournament, league or pull drawer. League inscriptions whose competition type
 * is 5 go on to the team drawer. Tournament, league and team rows share one layout and
 * ViewHolderTournament, so they recycle each other's views, while pull rows use their own layout
 * and holder. Each drawer fills in name, club, partner or team, category, countdown, status colour
 * and payment icons, then applies the delete mode set by setDeleteMode, which can swap the payment
 * area for a cancel control.
 */
package com.zalletor.zalletor.adapter.listview;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalletor.zalletor.R;
import com.zalletor.zalletor.adapter.AdapterExpandableBase;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.Club;
import com.zalletor.zalletor.model.Competition;
import com.zalletor.zalletor.model.Inscription;
import com.zalletor.zalletor.model.StatusUtil;
import com.zalletor.zalletor.model.Team;
import com.zalletor.zalletor.model.Tour;
import com.zalletor.zalletor.model.User;
import com.zalletor.zalletor.utils.FontUtils;
import com.zalletor.zalletor.utils.SmartLocationUtils;
import com.zalletor.zalletor.utils.TimeLeftUtil;
import com.zalletor.zalletor.widget.ImageViewThumbr;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Header keys are the type strings matched in getChildView and getGroupView. The base class
 * receives the header list and the map from each header to its inscriptions, and serves getGroup
 * and getChild from them.
 */
public class AdapterListInscriptions extends AdapterExpandableBase<String, Inscription> {

    /**
     * COMPETITION_METHOD_MIX and PAYMENT_WITH_CASH share the value 2, and COMPETITION_METHOD_CARD
     * and PAYMENT_WITH_CREDIT_CARD share 1. So the drawers' switches on competition.payment_mode
     * with PAYMENT_ constants hit the same numbers that setupPayments reads with
     * COMPETITION_METHOD_ constants.
     */
    public static final int COMPETITION_METHOD_MIX = 2;
    private static final int PAYMENT_INDETERMINATED = 0;
    private static final int PAYMENT_WITH_CREDIT_CARD = 1;
    public static final int PAYMENT_WITH_CASH = 2;

    /**
     * Values of competition.payment_mode as setupPayments reads them: 1 shows the card icon only,
     * 0 shows the cash icon only, and COMPETITION_METHOD_MIX (2) shows both.
     */
    private static final int COMPETITION_METHOD_CARD = 1;
    private static final int COMPETITION_METHOD_CASH = 0;

    /**
     * Group keys. getChildView and getGroupView switch on them, and any other key yields a blank
     * child row or a header with empty text.
     */
    public static final String TYPE_TOURNAMENT = "tournament";
    public static final String TYPE_LEAGUE = "league";
    public static final String TYPE_PULL = "pull";

    /**
     * Used only for the pull row's time-unit text; everything else in the adapter goes through
     * getContext() from the base class.
     */
    private Context mContext;
    /**
     * Receives cancel and card-payment clicks. The cancel handlers check it for null, but the card
     * click bound in setupPayments calls it directly, so it must be set before an unpaid card icon
     * is tapped.
     */
    private OnClickCancelInscriptionListener mOnClickCancelInscriptionListener;
    /**
     * Called without a null check from the container click of every tournament, league and team
     * row, so it must be set before those rows can be tapped; pull rows never use it.
     */
    onClickInscriptionListener mOnClickInscriptionListener;
    /**
     * When true, rows that can still be cancelled show the cancel control instead of the payment
     * area (or, for pull rows, instead of the countdown). Changed only through setDeleteMode,
     * which also redraws.
     */
    private boolean mDeleteMode = false;
    /**
     * May be null; pull rows then show the city name without a distance.
     */
    private Location mLocation;


    /**
     * Fired by a tap on the container of tournament, league and team rows with the bound
     * inscription; pull rows set no container click.
     */
    public interface onClickInscriptionListener {
        void onClickInscription(Inscription inscription);

    }


    /**
     * Callbacks for cancellation and payment. Tournament, league and team rows all report
     * cancellation through onClickCancelTournament; only pull rows use onClickCancelPull.
     */
    public interface OnClickCancelInscriptionListener {
        void onClickCancelTournament(Inscription inscription);

        void onClickCancelPull(Inscription inscription);

        /**
         * From this adapter isCreditCard is always true, because setupPayments is the only caller
         * and it binds only the card icon.
         */
        void onPaymentClick(Inscription inscription, boolean isCreditCard);

    }

    /**
     * location may be null and can be replaced later with setLocation. The context goes to the
     * base class, which supplies getContext(), and is also kept in mContext.
     */
    public AdapterListInscriptions(Context context, List<String> headerList, HashMap<String, List<Inscription>> hash, Location location) {
        super(context, headerList, hash);
        this.mLocation = location;
        this.mContext = context;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;

        final String type = (String) getGroup(groupPosition);
        if (type == null) return new View(getContext());

        // Cast from the base class's child lookup; the drawers test it for null before binding.
        final Inscription inscription = (Inscription) getChild(groupPosition, childPosition);

        switch (type) {
            case TYPE_TOURNAMENT:
                view = drawInscriptionTournament(inscription, convertView, parent);
                break;
            case TYPE_LEAGUE:
                view = drawInscriptionLeague(inscription, convertView, parent);
                break;
            case TYPE_PULL:
                view = drawInscriptionPull(inscription, convertView, parent);
                break;
            default:
                view = new View(getContext());
        }

        return view;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String text = "";
        ViewHolderCategory holder;

        // A recycled view is reused only when its tag is a ViewHolderCategory. Otherwise the
        // header layout is inflated, and fonts are applied once, at creation.
        if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolderCategory)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_list_title, parent, false);
            holder = new ViewHolderCategory();
            holder.tvText = convertView.findViewById(R.id.item_list_title_tv_text);
            convertView.setTag(holder);
            FontUtils.setupFonts(convertView);
        } else {
            holder = (ViewHolderCategory) convertView.getTag();
        }

        // The holder is prepared before this bounds check, so an out-of-range position still
        // returns a bare View rather than the prepared header.
        if (groupPosition >= getGroupCount()) return new View(getContext());

        String type = (String) getGroup(groupPosition);

        if (type == null) return new View(getContext());

        // A type other than the three constants leaves text empty, so the header shows blank.
        switch (type) {
            case TYPE_TOURNAMENT:
                text = getContext().getString(R.string.inscriptions_type_tournement);
                break;
            case TYPE_LEAGUE:
                text = getContext().getString(R.string.inscriptions_type_ligue);
                break;
            case TYPE_PULL:
                text = getContext().getString(R.string.inscriptions_type_pull);
                break;
        }

        holder.tvText.setText(text);
        return convertView;
    }

    /**
     * Caches the header's title view so recycled header views skip findViewById.
     */
    static class ViewHolderCategory {

        TextView tvText;
    }


    /**
     * Shared by tournament, league and team rows, which inflate the same layout, so a view built
     * by one of those drawers is reused by the others.
     */
    static class ViewHolderTournament {

        LinearLayout llItem;
        View vStatus;
        ImageViewThumbr ivTour;
        TextView tvName;

        TextView tvClub;
        TextView tvCategory;
        TextView tvResult;

        TextView tvTime;
        TextView tvCouple;
        TextView tvRemaining;

        TextView tvPaymentStatus;
        ImageView ivCreditCard;
        ImageView ivCash;

        LinearLayout llDaysLeft;
        LinearLayout llCancelInscription;
        LinearLayout llPayment;
        LinearLayout llContainer;


        //captain vars
        LinearLayout llCaptain;
        /**
         * Only team league rows show llCaptain and set this title. The other drawers hide the
         * block and clear the title so a recycled team row does not leak its values.
         */
        TextView tvPartnerOrCoupleTitle;
        TextView tvCaptain;
    }


    /**
     * Used in delete mode for rows that can no longer be cancelled. It greys the container and
     * restores the payment area in place of the cancel control, leaving the payment icons'
     * handlers as the binding set them.
     */
    private void hideDeletion(ViewHolderTournament holder) {
        holder.llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.gray_transparent));
        holder.llDaysLeft.setVisibility(holder.llDaysLeft.getVisibility());
        holder.llCancelInscription.setVisibility(View.GONE);
        holder.llPayment.setVisibility(View.VISIBLE);

    }

    /**
     * Puts the cancel control in place of the payment area on a white background. The cancel tap
     * reports onClickCancelTournament for any of the three drawers that call it, and both payment
     * icons have their click handlers cleared.
     */
    private void showDeletion(ViewHolderTournament holder, final Inscription inscription) {
        holder.llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        holder.llCancelInscription.setVisibility(View.VISIBLE);
        holder.llCancelInscription.setOnClickListener(view -> {
            if (mOnClickCancelInscriptionListener != null) {
                mOnClickCancelInscriptionListener.onClickCancelTournament(inscription);

            }
        });
        holder.llPayment.setVisibility(View.GONE);

        holder.ivCreditCard.setOnClickListener(null);
        holder.ivCash.setOnClickListener(null);

    }

    /**
     * Sets icon visibility from competition.payment_mode, overriding whatever the caller set just
     * before. Example: mode 2 shows both icons, mode 0 shows cash only, and a value outside 0 to 2
     * leaves the caller's visibility. Only the card icon is made clickable, and only while the
     * inscription is unpaid.
     */
    private void setupPayments(ViewHolderTournament holder, final Inscription inscription) {
        switch (inscription.competition.payment_mode) {
            case COMPETITION_METHOD_CARD:
                holder.ivCreditCard.setVisibility(View.VISIBLE);
                holder.ivCash.setVisibility(View.GONE);
                break;
            case COMPETITION_METHOD_MIX:
                holder.ivCreditCard.setVisibility(View.VISIBLE);
                holder.ivCash.setVisibility(View.VISIBLE);
                break;
            case COMPETITION_METHOD_CASH:
                holder.ivCreditCard.setVisibility(View.GONE);
                holder.ivCash.setVisibility(View.VISIBLE);
                break;

        }


        // Cleared when paid so a recycled row does not keep a handler bound for an earlier, unpaid
        // inscription.
        if (!inscription.isPayed())
            holder.ivCreditCard.setOnClickListener(view -> mOnClickCancelInscriptionListener.onPaymentClick(inscription, true));
        else
            holder.ivCreditCard.setOnClickListener(null);

    }

    /**
     * Every field is set on each call, including empty strings for missing data, because the
     * holder may still carry another inscription's values.
     */
    private View drawInscriptionTournament(final Inscription inscription, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolderTournament holder;

        // Reused only if the tag is a ViewHolderTournament; a pull row's view or a blank View
        // fails this test and a fresh layout is inflated.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof ViewHolderTournament)) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_inscription_tournament, parent, false);
            holder = new ViewHolderTournament();

            holder.vStatus = view.findViewById(R.id.item_list_inscription_tournament_view_status);

            holder.llItem = view.findViewById(R.id.item_list_inscription_tournament_ll_all);

            holder.ivTour = view.findViewById(R.id.item_list_inscription_tournament_iv_tour);

            holder.tvName = view.findViewById(R.id.item_list_inscription_tournament_tv_name);
            holder.tvClub = view.findViewById(R.id.item_list_inscription_tournament_tv_club);
            holder.tvCategory = view.findViewById(R.id.item_list_inscription_tournament_tv_category);
            holder.tvResult = view.findViewById(R.id.item_list_inscription_tournament_tv_result);

            holder.tvTime = view.findViewById(R.id.item_list_inscription_tournament_tv_time);
            holder.tvCouple = view.findViewById(R.id.item_list_inscription_tournament_tv_couple_or_team);

            holder.tvRemaining = view.findViewById(R.id.item_list_inscription_tournament_tv_remaining);
            holder.tvPaymentStatus = view.findViewById(R.id.item_list_inscription_tournament_tv_payment_status);

            //Captain
            holder.llCaptain = view.findViewById(R.id.item_list_incription_tournament_ll_captain);
            holder.tvPartnerOrCoupleTitle = view.findViewById(R.id.item_list_incription_tournament_tv_couple_or_team_title);
            holder.tvCaptain = view.findViewById(R.id.item_list_inscription_tournament_tv_captain);
            //end captain

            holder.llDaysLeft = view.findViewById(R.id.item_list_inscription_tournament_ll_days_left);
            holder.llCancelInscription = view.findViewById(R.id.item_list_inscription_tournament_ll_cancel);
            holder.llPayment = view.findViewById(R.id.item_list_inscription_payment);
            holder.ivCreditCard = view.findViewById(R.id.item_list_inscription_credit_card);
            holder.ivCash = view.findViewById(R.id.item_list_inscription_cash);
            holder.llContainer = view.findViewById(R.id.item_list_inscription_tournament_ll_container);

            view.setTag(holder);
            FontUtils.setupFonts(view);

        } else {
            holder = (ViewHolderTournament) view.getTag();
        }

        // A null child returns the view unbound. Every line below assumes inscription.competition
        // is present.
        if (inscription == null) {
            return view;
        }

        final Competition competition = inscription.competition;
        final Category category = inscription.category;
        final User user = inscription.partner;
        final Tour tour = inscription.tour;

        holder.tvName.setText(competition.name == null ? "" : competition.name);

        if (competition.club != null)
            holder.tvClub.setText(competition.club.name == null ? "" : competition.club.name);
        else
            holder.tvClub.setText("");

        // Hidden when there is no tour URL, so a recycled row does not keep the previous image.
        if (tour != null && tour.url != null) {
            holder.ivTour.setVisibility(View.VISIBLE);
            holder.ivTour.loadUrl(tour.url);
        } else
            holder.ivTour.setVisibility(View.GONE);

        // Reports the whole inscription on a container tap, with no null check on
        // mOnClickInscriptionListener.
        holder.llContainer.setOnClickListener(view1 -> mOnClickInscriptionListener.onClickInscription(inscription));


        // The partner text starts with a space. Name N and surname S give " N S", a null surname
        // gives " N", and a null name with surname S gives "  S".
        if (user != null) {
            String userStr = "";
            userStr += " ";
            userStr += user.name != null ? user.name : "";
            userStr += user.surname != null ? " " + user.surname : "";
            holder.tvCouple.setText(userStr);
        } else
            holder.tvCouple.setText("");

        // Tournament rows never show the captain block; hiding it resets views recycled from a
        // team row.
        holder.llCaptain.setVisibility(View.GONE);
        holder.tvPartnerOrCoupleTitle.setText("");


        if (category != null) {
            String categoryStr = "";
            categoryStr += category.name != null ? category.name : "";
            holder.tvCategory.setText(categoryStr);
        } else
            holder.tvCategory.setText("");

        // Without a time type, the countdown block is hidden, the time reads 0 and the remaining
        // text uses the minutes label. Otherwise competition.time is shown with the unit
        // TimeLeftUtil derives from the competition's time type.
        if (competition.timeType == null) {
            holder.llDaysLeft.setVisibility(View.GONE);
            holder.tvTime.setText("0");
            holder.tvRemaining.setText(getContext().getString(R.string.inscriptions_message_left, getContext().getString(R.string.datesince_minutes)));
        } else {
            TimeLeftUtil timeLeftUtil = new TimeLeftUtil(getContext());
            holder.llDaysLeft.setVisibility(View.VISIBLE);
            holder.tvTime.setText(String.valueOf(competition.time));
            holder.tvRemaining.setText(getContext().getString(R.string.inscriptions_message_left, timeLeftUtil.getInternationalMeasure(competition.getTimeType())));
        }

        // An unknown status id leaves the strip INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        StatusUtil statusUtil = StatusUtil.findById(competition.status);
        if (statusUtil != null) {
            holder.vStatus.setVisibility(View.VISIBLE);
            holder.vStatus.setBackgroundColor(getContext().getResources().getColor(statusUtil.color));
        } else {
            holder.vStatus.setVisibility(View.INVISIBLE);
        }

        // Here a result appears only when the competition status is 2 or 0; league and team rows
        // show any non-null result.
        if (inscription.result != null && (inscription.competition.status == 2 || inscription.competition.status == 0)) {
            holder.tvResult.setText(inscription.result);
        } else
            holder.tvResult.setText("");

        // The label comes from isPayed alone. The background below tints the payment area green
        // when paid and grey when pending.
        holder.tvPaymentStatus.setText(inscription.isPayed() ? getContext().getString(R.string.paid) : getContext().getString(R.string.pending));


        if (inscription.isPayed())
            holder.llPayment.setBackgroundColor(getContext().getResources().getColor(R.color.green_light));
        else
            holder.llPayment.setBackgroundColor(getContext().getResources().getColor(R.color.gray_light));

        // Payable and paid: the card handler is cleared and only the icon for
        // payment_mode_selected shows, card for 1 and cash for anything else. Payable and unpaid:
        // the icons follow competition.payment_mode. Not payable: each child of the payment area
        // is hidden while the area itself stays.
        if (inscription.isAbleToPay()) {
            if (inscription.isPayed()) {
                holder.ivCreditCard.setOnClickListener(null);
                if (inscription.payment_mode_selected == PAYMENT_WITH_CREDIT_CARD) {
                    holder.ivCreditCard.setVisibility(View.VISIBLE);
                    holder.ivCash.setVisibility(View.GONE);
                } else {
                    holder.ivCreditCard.setVisibility(View.GONE);
                    holder.ivCash.setVisibility(View.VISIBLE);
                }
            } else {
                // Example: payment_mode 2 first shows both icons, then setupPayments' mix case
                // shows both again and, as the inscription is unpaid, binds the card click. Mode 0
                // shows cash only and skips setupPayments, so no card handler is set here.
                switch (inscription.competition.payment_mode) {
                    case PAYMENT_WITH_CREDIT_CARD:
                        holder.ivCreditCard.setVisibility(View.VISIBLE);
                        holder.ivCash.setVisibility(View.GONE);
                        setupPayments(holder, inscription);
                        break;
                    case PAYMENT_WITH_CASH:
                        holder.ivCreditCard.setVisibility(View.VISIBLE);
                        holder.ivCash.setVisibility(View.VISIBLE);
                        setupPayments(holder, inscription);
                        break;
                    case PAYMENT_INDETERMINATED:
                        holder.ivCreditCard.setVisibility(View.GONE);
                        holder.ivCash.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else
            setVisivilityToAll(holder.llPayment, View.GONE);


        // In delete mode, federative competitions can always be cancelled; others only while
        // closeDate is in the future. Any exception, such as a null closeDate, falls back to
        // hideDeletion.
        if (mDeleteMode) {
            try {
                if (inscription.competition.isFederative) {
                    showDeletion(holder, inscription);
                } else {
                    if (inscription.competition.closeDate.getTime() > (new Date()).getTime()) {
                        showDeletion(holder, inscription);
                    } else {
                        hideDeletion(holder);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                hideDeletion(holder);
            }

        } else {
            // Outside delete mode the row gets a white background, a visible payment area and no
            // cancel control. This undoes a delete-mode binding left on a recycled view.
            holder.llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.llCancelInscription.setVisibility(View.GONE);
            holder.llPayment.setVisibility(View.VISIBLE);
            holder.llDaysLeft.setVisibility(holder.llDaysLeft.getVisibility());
        }

        return view;
    }

    /**
     * Competition type 5 goes to drawInscriptionLeagueTeams. Other leagues repeat the tournament
     * binding, except that any non-null result is shown and cancellation depends only on
     * closeDate, with no federative exception.
     */
    private View drawInscriptionLeague(final Inscription inscription, View convertView, ViewGroup parent) {
        if (inscription.competition.type == 5) {
            return drawInscriptionLeagueTeams(inscription, convertView, parent);
        } else {
            View view = convertView;
            final ViewHolderTournament holder;

            // This check also accepts views made by the tournament and team drawers, since they
            // share this holder and layout.
            if (view == null || view.getTag() == null || !(view.getTag() instanceof ViewHolderTournament)) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_inscription_tournament, parent, false);
                holder = new ViewHolderTournament();

                holder.vStatus = view.findViewById(R.id.item_list_inscription_tournament_view_status);
                holder.ivTour = view.findViewById(R.id.item_list_inscription_tournament_iv_tour);

                holder.tvName = view.findViewById(R.id.item_list_inscription_tournament_tv_name);
                holder.tvClub = view.findViewById(R.id.item_list_inscription_tournament_tv_club);
                holder.tvCategory = view.findViewById(R.id.item_list_inscription_tournament_tv_category);
                holder.tvResult = view.findViewById(R.id.item_list_inscription_tournament_tv_result);

                holder.tvTime = view.findViewById(R.id.item_list_inscription_tournament_tv_time);
                holder.tvRemaining = view.findViewById(R.id.item_list_inscription_tournament_tv_remaining);

                holder.tvPaymentStatus = view.findViewById(R.id.item_list_inscription_tournament_tv_payment_status);
                holder.ivCreditCard = view.findViewById(R.id.item_list_inscription_credit_card);
                holder.ivCash = view.findViewById(R.id.item_list_inscription_cash);

                holder.tvCouple = view.findViewById(R.id.item_list_inscription_tournament_tv_couple_or_team);

                holder.llCaptain = view.findViewById(R.id.item_list_incription_tournament_ll_captain);
                holder.tvPartnerOrCoupleTitle = view.findViewById(R.id.item_list_incription_tournament_tv_couple_or_team_title);
                holder.tvCaptain = view.findViewById(R.id.item_list_inscription_tournament_tv_captain);


                holder.llDaysLeft = view.findViewById(R.id.item_list_inscription_tournament_ll_days_left);
                holder.llCancelInscription = view.findViewById(R.id.item_list_inscription_tournament_ll_cancel);
                holder.llPayment = view.findViewById(R.id.item_list_inscription_payment);
                holder.llContainer = view.findViewById(R.id.item_list_inscription_tournament_ll_container);

                view.setTag(holder);
                FontUtils.setupFonts(view);

            } else {
                holder = (ViewHolderTournament) view.getTag();
            }

            if (inscription == null) {
                return view;
            }

            final Competition competition = inscription.competition;
            final Category category = inscription.category;
            final User user = inscription.partner;
            final Tour tour = inscription.tour;

            holder.tvName.setText(competition.name == null ? "" : competition.name);

            if (competition.club != null)
                holder.tvClub.setText(competition.club.name == null ? "" : competition.club.name);
            else
                holder.tvClub.setText("");

            if (tour != null && tour.url != null) {
                holder.ivTour.setVisibility(View.VISIBLE);
                holder.ivTour.loadUrl(tour.url);
            } else
                holder.ivTour.setVisibility(View.GONE);


            if (user != null) {
                String userStr = "";
                userStr += " ";
                userStr += user.name != null ? user.name : "";
                userStr += user.surname != null ? " " + user.surname : "";
                holder.tvCouple.setText(userStr);
            } else
                holder.tvCouple.setText("");

            holder.llCaptain.setVisibility(View.GONE);
            holder.tvPartnerOrCoupleTitle.setText("");

            if (category != null) {
                String categoryStr = "";
                categoryStr += category.name != null ? category.name : "";
                holder.tvCategory.setText(categoryStr);
            } else
                holder.tvCategory.setText("");

            if (competition.timeType == null) {
                holder.llDaysLeft.setVisibility(View.GONE);
                holder.tvTime.setText("0");
                holder.tvRemaining.setText(getContext().getString(R.string.inscriptions_message_left, getContext().getString(R.string.datesince_minutes)));

            } else {
                TimeLeftUtil timeLeftUtil = new TimeLeftUtil(getContext());
                holder.llDaysLeft.setVisibility(View.VISIBLE);
                holder.tvTime.setText(String.valueOf(competition.time));
                holder.tvRemaining.setText(getContext().getString(R.string.inscriptions_message_left, timeLeftUtil.getInternationalMeasure(competition.getTimeType())));
            }

            StatusUtil statusUtil = StatusUtil.findById(competition.status);
            if (statusUtil != null) {
                holder.vStatus.setVisibility(View.VISIBLE);
                holder.vStatus.setBackgroundColor(getContext().getResources().getColor(statusUtil.color));
            } else {
                holder.vStatus.setVisibility(View.INVISIBLE);
            }

            if (inscription.result != null) {
                holder.tvResult.setText(inscription.result);
            } else
                holder.tvResult.setText("");

            holder.tvPaymentStatus.setText(inscription.isPayed() ? getContext().getString(R.string.paid) : getContext().getString(R.string.pending));


            holder.llContainer.setOnClickListener(view1 -> mOnClickInscriptionListener.onClickInscription(inscription));


            if (inscription.isPayed())
                holder.llPayment.setBackgroundColor(getContext().getResources().getColor(R.color.green_light));
            else
                holder.llPayment.setBackgroundColor(getContext().getResources().getColor(R.color.gray_light));

            // Same payment rules as tournament rows: paid rows show the icon of the selected
            // method, unpaid rows follow competition.payment_mode and setupPayments, and unpayable
            // rows hide the payment area's children.
            if (inscription.isAbleToPay()) {
                if (inscription.isPayed()) {
                    holder.ivCreditCard.setOnClickListener(null);
                    if (inscription.payment_mode_selected == PAYMENT_WITH_CREDIT_CARD) {
                        holder.ivCreditCard.setVisibility(View.VISIBLE);
                        holder.ivCash.setVisibility(View.GONE);
                    } else {
                        holder.ivCreditCard.setVisibility(View.GONE);
                        holder.ivCash.setVisibility(View.VISIBLE);
                    }
                } else {
                    switch (inscription.competition.payment_mode) {
                        case PAYMENT_WITH_CREDIT_CARD:
                            holder.ivCreditCard.setVisibility(View.VISIBLE);
                            holder.ivCash.setVisibility(View.GONE);
                            setupPayments(holder, inscription);
                            break;
                        case PAYMENT_WITH_CASH:
                            holder.ivCreditCard.setVisibility(View.VISIBLE);
                            holder.ivCash.setVisibility(View.VISIBLE);
                            setupPayments(holder, inscription);
                            break;
                        case PAYMENT_INDETERMINATED:
                            holder.ivCreditCard.setVisibility(View.GONE);
                            holder.ivCash.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            } else
                setVisivilityToAll(holder.llPayment, View.GONE);


            // Cancellation is offered only while closeDate is in the future; a null closeDate
            // throws and is handled by hideDeletion.
            if (mDeleteMode) {
                try {
                    if (inscription.competition.closeDate.getTime() > (new Date()).getTime()) {
                        showDeletion(holder, inscription);
                    } else {
                        hideDeletion(holder);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    hideDeletion(holder);
                }

            } else {
                holder.llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                holder.llCancelInscription.setVisibility(View.GONE);
                holder.llPayment.setVisibility(View.VISIBLE);
                holder.llDaysLeft.setVisibility(holder.llDaysLeft.getVisibility());

            }


            return view;
        }

    }

    //LEAGUES WITH TEAM
    private View drawInscriptionLeagueTeams(final Inscription inscription, View convertView, ViewGroup parent) {
        // Called from drawInscriptionLeague only for competition type 5, so the team branch below
        // is the one taken on that path. It is the only drawer that fills and shows the captain
        // block.
        View view = convertView;
        final ViewHolderTournament holder;

        if (view == null || view.getTag() == null || !(view.getTag() instanceof ViewHolderTournament)) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_inscription_tournament, parent, false);
            holder = new ViewHolderTournament();

            holder.vStatus = view.findViewById(R.id.item_list_inscription_tournament_view_status);

            holder.llItem = view.findViewById(R.id.item_list_inscription_tournament_ll_all);

            holder.ivTour = view.findViewById(R.id.item_list_inscription_tournament_iv_tour);

            holder.tvName = view.findViewById(R.id.item_list_inscription_tournament_tv_name);
            holder.tvClub = view.findViewById(R.id.item_list_inscription_tournament_tv_club);
            holder.tvCouple = view.findViewById(R.id.item_list_inscription_tournament_tv_couple_or_team);

            holder.tvCategory = view.findViewById(R.id.item_list_inscription_tournament_tv_category);
            holder.tvResult = view.findViewById(R.id.item_list_inscription_tournament_tv_result);

            holder.tvTime = view.findViewById(R.id.item_list_inscription_tournament_tv_time);

            holder.tvPaymentStatus = view.findViewById(R.id.item_list_inscription_tournament_tv_payment_status);
            holder.llPayment = view.findViewById(R.id.item_list_inscription_payment);
            holder.ivCreditCard = view.findViewById(R.id.item_list_inscription_credit_card);

            holder.tvRemaining = view.findViewById(R.id.item_list_inscription_tournament_tv_remaining);
            holder.ivCash = view.findViewById(R.id.item_list_inscription_cash);
            holder.llDaysLeft = view.findViewById(R.id.item_list_inscription_tournament_ll_days_left);
            holder.llCancelInscription = view.findViewById(R.id.item_list_inscription_tournament_ll_cancel);
            holder.llContainer = view.findViewById(R.id.item_list_inscription_tournament_ll_container);


            holder.llCaptain = view.findViewById(R.id.item_list_incription_tournament_ll_captain);
            holder.tvPartnerOrCoupleTitle = view.findViewById(R.id.item_list_incription_tournament_tv_couple_or_team_title);
            holder.tvCaptain = view.findViewById(R.id.item_list_inscription_tournament_tv_captain);

            view.setTag(holder);
            FontUtils.setupFonts(view);

        } else {
            holder = (ViewHolderTournament) view.getTag();
        }

        if (inscription == null) {
            return view;
        }

        final Competition competition = inscription.competition;
        final Category category = inscription.category;
        final User user = inscription.partner;
        final Tour tour = inscription.tour;
        final Team team = inscription.team;
        // Null when there is no team, so both team fields fall back to fixed text below.
        final User captain = inscription.team == null ? null : inscription.team.captain;

        holder.tvName.setText(competition.name == null ? "" : competition.name);

        if (competition.club != null)
            holder.tvClub.setText(competition.club.name == null ? "" : competition.club.name);
        else
            holder.tvClub.setText("");

        holder.llContainer.setOnClickListener(view1 -> mOnClickInscriptionListener.onClickInscription(inscription));


        if (tour != null && tour.url != null) {
            holder.ivTour.setVisibility(View.VISIBLE);
            holder.ivTour.loadUrl(tour.url);
        } else
            holder.ivTour.setVisibility(View.GONE);


        // The partner line is relabelled with the team title. A missing team or captain shows the
        // literal Team or Captain. Captain name N with surname S reads "N S", and a null surname
        // gives just N.
        if (competition.type == 5) {
            holder.tvPartnerOrCoupleTitle.setText(R.string.generic_text_team);
            holder.tvCouple.setText(team == null ? "Team" : team.name);
            holder.tvCaptain.setText(captain == null ? "Captain" : (captain.name + (captain.surname != null ? " " + captain.surname : "")));
            holder.llCaptain.setVisibility(View.VISIBLE);
        } else {
            if (user != null) {
                String userStr = "";
                userStr += " ";
                userStr += user.name != null ? user.name : "";
                userStr += user.surname != null ? " " + user.surname : "";
                holder.tvCouple.setText(userStr);
            } else
                holder.tvCouple.setText("");
        }

        if (category != null) {
            String categoryStr = "";
            categoryStr += category.name != null ? category.name : "";
            holder.tvCategory.setText(categoryStr);
        } else
            holder.tvCategory.setText("");

        if (competition.timeType == null) {
            holder.llDaysLeft.setVisibility(View.GONE);
            holder.tvTime.setText("0");
            holder.tvRemaining.setText(getContext().getString(R.string.inscriptions_message_left, getContext().getString(R.string.datesince_minutes)));

        } else {
            TimeLeftUtil timeLeftUtil = new TimeLeftUtil(getContext());
            holder.llDaysLeft.setVisibility(View.VISIBLE);
            holder.tvTime.setText(String.valueOf(competition.time));
            holder.tvRemaining.setText(getContext().getString(R.string.inscriptions_message_left, timeLeftUtil.getInternationalMeasure(competition.getTimeType())));
        }

        StatusUtil statusUtil = StatusUtil.findById(competition.status);
        if (statusUtil != null) {
            holder.vStatus.setVisibility(View.VISIBLE);
            holder.vStatus.setBackgroundColor(getContext().getResources().getColor(statusUtil.color));
        } else {
            holder.vStatus.setVisibility(View.INVISIBLE);
        }

        if (inscription.result != null) {
            holder.tvResult.setText(inscription.result);
        } else
            holder.tvResult.setText("");

        holder.tvPaymentStatus.setText(inscription.isPayed() ? getContext().getString(R.string.paid) : getContext().getString(R.string.pending));


        if (inscription.isPayed())
            holder.llPayment.setBackgroundColor(getContext().getResources().getColor(R.color.green_light));
        else
            holder.llPayment.setBackgroundColor(getContext().getResources().getColor(R.color.gray_light));

        // Icons follow payment_mode_selected whatever isPayed says: cash (2) shows cash only, card
        // (1) shows the card and then setupPayments reshapes by competition.payment_mode, and 0
        // leaves everything to setupPayments. Example: selected 1 with competition mode 0 ends
        // with only cash visible and, if unpaid, the card handler bound.
        if (inscription.isAbleToPay()) {
            switch (inscription.payment_mode_selected) {
                case PAYMENT_WITH_CASH:
                    holder.ivCreditCard.setVisibility(View.GONE);
                    holder.ivCash.setVisibility(View.VISIBLE);
                    break;

                case PAYMENT_WITH_CREDIT_CARD:
                    holder.ivCreditCard.setVisibility(View.VISIBLE);
                    holder.ivCash.setVisibility(View.GONE);
                    setupPayments(holder, inscription);

                    break;
                case PAYMENT_INDETERMINATED:
                    setupPayments(holder, inscription);
                    break;
            }
        } else
            setVisivilityToAll(holder.llPayment, View.GONE);


        // Same cancellation rule as league rows: offered only before closeDate, with exceptions
        // routed to hideDeletion.
        if (mDeleteMode) {
            try {
                if (inscription.competition.closeDate.getTime() > (new Date()).getTime()) {
                    showDeletion(holder, inscription);
                } else {
                    hideDeletion(holder);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                hideDeletion(holder);
            }

        } else {
            holder.llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            holder.llCancelInscription.setVisibility(View.GONE);
            holder.llPayment.setVisibility(View.VISIBLE);
            holder.llDaysLeft.setVisibility(holder.llDaysLeft.getVisibility());
        }

        return view;
    }

    /**
     * Changes each direct child only, not the group itself and not deeper descendants. The
     * non-delete branches later set the payment area VISIBLE, which leaves these children hidden
     * inside it.
     */
    private void setVisivilityToAll(ViewGroup view, int visivility) {
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setVisibility(visivility);
        }
    }

    /**
     * Built once per adapter and reused for every pull row. The patterns give a two-digit day and
     * the full month name in the default locale, so the 5th of March reads 05 and March under an
     * English locale.
     */
    SimpleDateFormat mDayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    SimpleDateFormat mMonthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());

    /**
     * Pull rows show the start day and month, spots and distance, and have no payment controls or
     * container click.
     */
    private View drawInscriptionPull(final Inscription inscription, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolderPull holder;

        // Reused only when the tag is a ViewHolderPull, so views from the tournament layout are
        // never bound here.
        if (view == null || view.getTag() == null || !(view.getTag() instanceof ViewHolderPull)) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_list_inscription_pull, parent, false);
            holder = new ViewHolderPull();

            holder.vStatus = view.findViewById(R.id.item_list_inscription_pull_view_status);

            holder.tvDay = view.findViewById(R.id.item_list_inscription_pull_tv_day);
            holder.tvMonth = view.findViewById(R.id.item_list_inscription_pull_tv_month);
            holder.tvStatus = view.findViewById(R.id.item_list_inscription_pull_tv_status);
            holder.tvClub = view.findViewById(R.id.item_list_inscription_pull_tv_club);
            holder.tvCategoryPlayers = view.findViewById(R.id.item_list_inscription_pull_tv_category_players);
            holder.tvLocation = view.findViewById(R.id.item_list_inscription_pull_tv_location);
            holder.llDaysLeft = view.findViewById(R.id.item_list_inscription_pull_ll_days_left);
            holder.tvTime = view.findViewById(R.id.item_list_inscription_pull_tv_time);

            holder.tvTimeType = view.findViewById(R.id.item_list_inscription_pull_tv_time_type);
            holder.llCancelInscription = view.findViewById(R.id.item_list_inscription_pull_ll_cancel);
            holder.llContainer = view.findViewById(R.id.item_list_inscription_pull_ll_container);
            holder.tvPaymentStatus = view.findViewById(R.id.item_list_inscription_pull_tv_payment_status);

            view.setTag(holder);
            FontUtils.setupFonts(view);

        } else {
            holder = (ViewHolderPull) view.getTag();
        }

        // A null child returns a fresh blank View here, whereas the other drawers return the
        // unbound recycled view.
        if (inscription == null) {
            return new View(getContext());
        }

        // Uses the inscription's own status, not its competition's. When the status is unknown or
        // either view is missing, the strip and status text are not touched.
        StatusUtil status = StatusUtil.findById(inscription.status);
        if (status != null && holder.tvStatus != null && holder.vStatus != null) {
            int colorResource = getContext().getResources().getColor(status.color);
            String textResource = getContext().getResources().getString(status.name);
            holder.vStatus.setBackgroundColor(colorResource);
            holder.tvStatus.setTextColor(colorResource);
            holder.tvStatus.setText(textResource);

        }

        // Without a start date, the day and month views are not updated.
        if (inscription.startDate != null) {
            String day = mDayFormat.format(inscription.startDate);
            String month = mMonthFormat.format(inscription.startDate);
            holder.tvDay.setText(day);
            holder.tvMonth.setText(month);
        }

        if (inscription.club != null && inscription.club.name != null)
            holder.tvClub.setText(inscription.club.name);
        else
            holder.tvClub.setText("");

        // Example: category name C and maxPlayers 4 give "C | 4 " followed by the spots label;
        // with no category name the text starts with " | ".
        String categorySpot = "";
        if (inscription.category != null && inscription.category.name != null)
            categorySpot += inscription.category.name;

        categorySpot += " | " + inscription.maxPlayers + " " + getContext().getString(R.string.inscriptions_spots);
        holder.tvCategoryPlayers.setText(categorySpot);

        // The city needs both club and city. The distance is appended only when a location is
        // known and the result, truncated to int, is not -1; for example 12.7 appends " | 12".
        if (inscription.club != null && inscription.club.city != null) {
            String locationString = inscription.club.city.name;

            if (mLocation != null) {
                Club club = inscription.club;
                int distance = (int) SmartLocationUtils.getDistanceBetween(mLocation, Double.valueOf(club.lat), Double.valueOf(club.lon));
                if (distance != -1)
                    locationString += " | " + Integer.toString(distance);
            }

            holder.tvLocation.setText(locationString);
        } else
            holder.tvLocation.setText("");

        // No time type shows 0 with the minutes label. Otherwise the inscription formats its own
        // unit with mContext.
        if (inscription.timeType == null) {
            holder.tvTime.setText("0");
            holder.tvTimeType.setText(getContext().getString(R.string.datesince_minutes));

        } else {
            holder.tvTime.setText(String.valueOf(inscription.time));
            holder.tvTimeType.setText(inscription.getTimeType(mContext));
        }

        // Pull inscriptions can be cancelled only before startDate. Started ones get a transparent
        // background and lose the cancel handler. Upcoming ones turn red, hide the countdown and
        // show a cancel control that reports onClickCancelPull. A null startDate throws and is
        // only printed, with no view changed.
        if (mDeleteMode) {
            try {
                Date date = new Date();
                long actualTimeStamp = date.getTime();

                if (inscription.startDate.getTime() < actualTimeStamp) {
                    holder.llContainer.setBackgroundColor(Color.TRANSPARENT);
                    holder.llDaysLeft.setVisibility(holder.llDaysLeft.getVisibility());
                    holder.llCancelInscription.setVisibility(View.GONE);

                    holder.llCancelInscription.setOnClickListener(null);
                } else {
                    holder.llContainer.setBackgroundColor(getContext().getResources().getColor(R.color.red_light));
                    holder.llDaysLeft.setVisibility(View.GONE);
                    holder.llCancelInscription.setVisibility(View.VISIBLE);
                    holder.llCancelInscription.setOnClickListener(v -> {
                        if (mOnClickCancelInscriptionListener != null) {
                            mOnClickCancelInscriptionListener.onClickCancelPull(inscription);
                        }
                    });
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            // Outside delete mode the countdown is shown and the cancel control hidden, resetting
            // a recycled delete-mode row.
            holder.llContainer.setBackgroundColor(Color.TRANSPARENT);
            holder.llCancelInscription.setVisibility(View.GONE);
            holder.llDaysLeft.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Does not refresh the list; the new location affects distances only as pull rows are next
     * bound.
     */
    public void setLocation(Location location) {
        this.mLocation = location;
    }

    public void setOnClickCancelInscriptionListener(OnClickCancelInscriptionListener listener) {
        this.mOnClickCancelInscriptionListener = listener;
    }

    public void setOnClickInscriptionListener(onClickInscriptionListener listener) {
        this.mOnClickInscriptionListener = listener;
    }

    /**
     * Redraws every row at once, because the delete-mode branch runs only while rows are bound.
     */
    public void setDeleteMode(boolean enable) {
        mDeleteMode = enable;
        notifyDataSetChanged();
    }

    /**
     * Cached views for the pull layout; the tag type check keeps these apart from
     * ViewHolderTournament views.
     */
    static class ViewHolderPull {
        View vStatus;
        TextView tvDay;
        TextView tvMonth;
        TextView tvStatus;
        TextView tvClub;
        TextView tvCategoryPlayers;
        TextView tvLocation;
        LinearLayout llDaysLeft;
        TextView tvTime;
        TextView tvTimeType;
        LinearLayout llCancelInscription;
        LinearLayout llContainer;
        TextView tvPaymentStatus;
    }
}
