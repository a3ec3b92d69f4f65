/*
 * RecyclerView adapter that shows each Son as a card with its title, a note icon and a favourite
 * star. Tapping the card turns the icon on, sets isActivate and plays the clip in a new
 * MediaPlayer, and completion turns both off again. Favourites are saved through MyUtility as id
 * strings and read back on every bind to mark matching items. The Son objects are the caller's
 * own, so flags set here survive binds and scrolling.
 */
package fr.brabelia.boitealopez;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StaggeredAdapter extends  RecyclerView.Adapter<StaggeredAdapter.ViewHolder> {


    private List<Son> items;
    private final Activity mActivity;
    private final Context mContext;
    private Picasso picasso;
    private final SharedPreferences sharedPref;
    private final SharedPreferences.Editor editor;

    public StaggeredAdapter(Activity activity, List<Son> items) {
        this.items = items;
        mActivity = activity;
        // The application context is used for MediaPlayer, Picasso and preferences so these don't
        // keep the activity alive; MyUtility is given the activity.
        mContext = activity.getApplicationContext();
        picasso = Picasso.with(mContext);
        picasso.setLoggingEnabled(true);
        // The preference file is named by the preference_key string resource and opened privately
        // to this app.
        sharedPref = mContext.getSharedPreferences(mContext.getString(R.string.preference_key), Context.MODE_PRIVATE);
        editor = sharedPref.edit();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // item and holder are final so the listeners below can capture them; each bind installs
        // new listeners, so a recycled holder always acts on its current item.
        final Son item = items.get(position);
        holder.txtTitle.setText(item.getNom());
        // The note is set on every bind too, as a recycled holder still shows the previous item's.
        if (item.isActivate()) {
            holder.imgIcon.setImageResource(R.drawable.ic_note_music_on);
        } else {
            holder.imgIcon.setImageResource(R.drawable.ic_musical_note_off);
        }

        // A stored id equal to String.valueOf(getId()) only sets isFav to true; example: stored
        // "7" marks the item with id 7.
        if (MyUtility.getFavoriteList(mActivity) != null) {
            for (String id : MyUtility.getFavoriteList(mActivity)) {
                if (id.equals(String.valueOf(item.getId())))
                    item.setIsFav(true);
            }
        }

        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's flag, not the icon shown, decides which branch runs.
                if (item.isActivate()) {
                    holder.imgIcon.setImageResource(R.drawable.ic_musical_note_off);
                    item.setIsActivate(false);
                } else {
                    holder.imgIcon.setImageResource(R.drawable.ic_note_music_on);
                    item.setIsActivate(true);
                    playSound(item, holder);
                }
            }
        });

        if (item.isFav()) {
            holder.imgFavoris.setImageResource(android.R.drawable.star_big_on);
        } else {
            holder.imgFavoris.setImageResource(android.R.drawable.star_big_off);
        }

        holder.imgFavoris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isFav()) {
                    item.setIsFav(false);
                    // Removal uses the same String.valueOf(getId()) form as addFavoriteItem, so
                    // both must match what getFavoriteList returns.
                    MyUtility.removeStringInPreference(mActivity, String.valueOf(item.getId()));
                    holder.imgFavoris.setImageResource(android.R.drawable.star_big_off);
                } else {
                    item.setIsFav(true);
                    MyUtility.addFavoriteItem(mActivity, String.valueOf(item.getId()));
                    holder.imgFavoris.setImageResource(android.R.drawable.star_big_on);
                }
            }
        });

    }

    private void playSound(final Son item, final ViewHolder holder) {
        // MediaPlayer.create returns null if the resource can't be prepared; then nothing is
        // played or released.
        MediaPlayer mPlayer = MediaPlayer.create(mContext, item.getSound());
        if (mPlayer == null)
            return;
        mPlayer.start();
        // When the clip ends, the icon and flag go back to off, and the player is released.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                holder.imgIcon.setImageResource(R.drawable.ic_musical_note_off);
                item.setIsActivate(false);
                mp.release();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Looks up the four views of item_song once per holder, so binds avoid repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle;
        public ImageView imgIcon;
        public ImageView imgFavoris;
        private final MaterialRippleLayout ripple;

        public ViewHolder(View container) {
            super(container);

            txtTitle = (TextView) container.findViewById(R.id.nom_song);
            imgIcon = (ImageView) container.findViewById(R.id.imageview_song);
            ripple = (MaterialRippleLayout) container.findViewById(R.id.ripple);
            imgFavoris = (ImageView) container.findViewById(R.id.imageview_favoris);
        }
    }
}
