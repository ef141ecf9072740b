/*
 * Feeds a list with one card per status string, sizing each card by the length of its text and
 * wiring three buttons on the card. Share opens a plain-text chooser. Copy puts the text on the
 * clipboard and sometimes shows an ad through AdManager. Design opens design_status with the text
 * and then asks InterstitialManager for an ad. Rows are recycled, so getView resets the card
 * height and binds the text and listeners again on every call.
 */
package com.zalvotor.love_status_dp.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ShareCompat;

import com.zalvotor.love_status_dp.R;
import com.zalvotor.love_status_dp.ads.AdManager;
import com.zalvotor.love_status_dp.ads.InterstitialManager;
import com.zalvotor.love_status_dp.design_status;
import com.zalvotor.love_status_dp.model.Marker;

import java.util.Random;

public class StatusListAdapter extends BaseAdapter {
    AdManager adManager;
    private Activity activity;
    Marker listener;
    /**
     * Read directly by getCount and getView, so it must be non-null, and its length decides the
     * number of rows.
     */
    public String[] statuses;
    /**
     * Taken from the activity that builds this adapter.
     */
    private LayoutInflater inflater = null;

    public StatusListAdapter(Activity activity, String[] statuses) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.adManager = new AdManager(this.activity);
        this.statuses = statuses;
    }

    @Override
    public int getCount() {
        return this.statuses.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the status string.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = this.inflater.inflate(R.layout.item_status, null);
        }
        // Declared final so each listener captures this row's text, and re-binding on a recycled
        // row replaces the old capture.
        final String status = this.statuses[position];
        TextView title = (TextView) rowView.findViewById(R.id.tv_item_title);
        ImageView shareBtn = (ImageView) rowView.findViewById(R.id.iv_card_share);
        ImageView copyBtn = (ImageView) rowView.findViewById(R.id.iv_card_copy);
        ImageView designBtn = (ImageView) rowView.findViewById(R.id.iv_card_design);
        CardView cardView = (CardView) rowView.findViewById(R.id.card_view_sad_status);
        // Long statuses get a taller card
        if (status.length() > 120) {
            ViewGroup.LayoutParams params = cardView.getLayoutParams();
            // Height is in pixels at 4.5 per character, e.g. 121 characters gives
            // Math.round(544.5) = 545, while exactly 120 characters still takes the wrap-content
            // branch.
            params.height = (int) Math.round(status.length() * 4.5d);
        } else {
            // A recycled row may still hold the height of the long status it showed before.
            cardView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        title.setText(status);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The builder sends the raw status text with MIME type text/plain through a system
                // chooser titled "Share Via".
                ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(StatusListAdapter.this.activity);
                builder.setType("text/plain");
                builder.setChooserTitle("Share Via");
                builder.setText(status);
                builder.startChooser();
            }
        });
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Random rn = new Random();
                // nextInt(10) yields 0 to 9, and only 0, 4 and 8 leave remainder 0, so an ad is
                // attempted on 3 of 10 copies on average.
                int adScore = rn.nextInt(10) % 4;
                if (adScore == 0) {
                    StatusListAdapter.this.adManager.showAd();
                }

                ((ClipboardManager) StatusListAdapter.this.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", status));
                // The copy itself happens whether or not an ad was shown.
                Toast.makeText(StatusListAdapter.this.activity, "Status has been copied", Toast.LENGTH_SHORT).show();
            }
        });
        designBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                        Intent intent = new Intent(StatusListAdapter.this.activity, design_status.class);
                        // design_status receives the text under the "status" key.
                        intent.putExtra("status", status);
                        StatusListAdapter.this.activity.startActivity(intent);
                        // A new InterstitialManager is created on every tap, after the next
                        // activity has been started.
                        InterstitialManager interStialManager = new InterstitialManager(StatusListAdapter.this.activity);
                        interStialManager.showOnOpen();
                    }

        });
        return rowView;
    }
}
