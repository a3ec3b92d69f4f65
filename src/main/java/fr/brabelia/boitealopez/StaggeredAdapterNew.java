/*
 * Card list like StaggeredAdapter, with the same play-on-tap behaviour, but the star opens a popup
 * menu instead of toggling a favourite. Choosing item_sonnerie closes the popup and makes the clip
 * the device's default notification sound through RingtoneManager. It then plays the clip once.
 * This adapter never reads or writes preferences and never sets the star's image.
 */
package fr.brabelia.boitealopez;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StaggeredAdapterNew extends  RecyclerView.Adapter<StaggeredAdapterNew.ViewHolder> {


    private List<Son> items;
    private final Activity mActivity;
    private final Context mContext;
    private Picasso picasso;

    public StaggeredAdapterNew(Activity activity, List<Son> items) {
        this.items = items;
        mActivity = activity;
        // The application context serves MediaPlayer, PopupMenu and RingtoneManager so they don't
        // hold the activity.
        mContext = activity.getApplicationContext();
        picasso = Picasso.with(mContext);
        picasso.setLoggingEnabled(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Son item = items.get(position);
        holder.txtTitle.setText(item.getNom());
        // The note is set on every bind too, as a recycled holder still shows the previous item's.
        if (item.isActivate()) {
            holder.imgIcon.setImageResource(R.drawable.ic_note_music_on);
        } else {
            holder.imgIcon.setImageResource(R.drawable.ic_musical_note_off);
        }

        // Each bind installs new listeners capturing this item, so a recycled holder acts on its
        // current Son.
        holder.ripple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        holder.imgFavoris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the star and built again from menu_card on every click.
                final PopupMenu popupMenu = new PopupMenu(mContext, holder.imgFavoris);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.item_sonnerie) {
                            popupMenu.dismiss();
                            useAtSonnerie(item);
                        }
                        // Returning true marks every menu choice as handled, including items other
                        // than item_sonnerie, which do nothing.
                        return true;

                    }
                });
                popupMenu.inflate(R.menu.menu_card);
                popupMenu.show();
            }
        });

    }

    private void useAtSonnerie(final Son item) {

        // The URI joins the package name with the numeric raw resource id; for resource id N the
        // path ends in /raw/N.
        Uri path = Uri.parse("android.resource://fr.brabelia.boitealopez/raw/"+item.getSound());
        // This changes a system setting, so the app needs permission to write settings; it sets
        // the notification type, not the phone ringtone.
        RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_NOTIFICATION, path);
        Log.i("TESTT", "Ringtone Set to Resource: " + path.toString());
        Ringtone myFavtone=RingtoneManager.getRingtone(mContext, path);
        // Playing the Ringtone gives one audible preview of the new sound; it is not stopped here.
        myFavtone.play();
    }

    private void playSound(final Son item, final ViewHolder holder) {
        // create returns null if the resource can't be prepared, in which case nothing plays.
        MediaPlayer mPlayer = MediaPlayer.create(mContext, item.getSound());
        if (mPlayer != null) {
            mPlayer.start();
            // When playback completes, the icon and isActivate go back to off and the player is
            // released, since each tap creates a new one.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    holder.imgIcon.setImageResource(R.drawable.ic_musical_note_off);
                    item.setIsActivate(false);
                    mp.release();
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_song layout as StaggeredAdapter, so both holders look up the same
        // four view ids.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_song, parent, false);
        return new ViewHolder(v);
    }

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
