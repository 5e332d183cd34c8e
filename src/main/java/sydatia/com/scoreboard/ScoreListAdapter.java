/*
 * Binds a list of MatchDomain records to score-card rows in a RecyclerView, one card per match.
 * onCreateViewHolder inflates the card layout, and ScoreCardViewHolder looks up its views once.
 * onBindViewHolder then copies the match's teams, goals, date and venue into those views and loads
 * both flag images with Picasso, using a base URL plus each match's flag file name.
 */
package sydatia.com.scoreboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import sydatia.com.utils.MatchDomain;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ScoreListAdapter extends RecyclerView.Adapter<ScoreListAdapter.ScoreCardViewHolder> {

    Context mContext;
    List<MatchDomain> mResultObject;
    /**
     * Base for flag image addresses, which the scoreboard.flags.url system property can override;
     * the default ends in a slash so a file name can be appended directly.
     */
    String scoreFlagUrl = System.getProperty("scoreboard.flags.url", "https://matchfeed.example/scoreboard/flags/");


    /**
     * The list is kept by reference and must be non-null, since getItemCount and onBindViewHolder
     * read it without checks.
     */
    public ScoreListAdapter(Context context, List<MatchDomain> resultObject){
        mContext = context;
        mResultObject = resultObject;
    }

    @NonNull
    @Override
    public ScoreListAdapter.ScoreCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_score_card,parent,false);
        return new ScoreCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ScoreListAdapter.ScoreCardViewHolder holder, int position) {
        MatchDomain matchDomain = mResultObject.get(position);
        // Goals arrive as strings, so setText shows them as text; an int passed here would be
        // taken as a string resource id.
        holder.mCountry1Score.setText(matchDomain.getGOALA());
        holder.mCountry2Score.setText(matchDomain.getGOALB());
        holder.mCountryText1.setText(matchDomain.getCOUNTRYA());
        holder.mCountryText2.setText(matchDomain.getCOUNTRYB());
        holder.mDate.setText(matchDomain.getDATE());
        holder.mVenue.setText(matchDomain.getVENUE());
        // The address is the base followed by the match's FLAGA value, so a FLAGA of "a.png" loads
        // the base plus "a.png"; Picasso fetches it asynchronously into the reused view.
        Picasso.with(mContext).load(scoreFlagUrl + matchDomain.getFLAGA()).into(holder.mCountryImage1);
        Picasso.with(mContext).load(scoreFlagUrl + matchDomain.getFLAGB()).into(holder.mCountryImage2);
    }

    @Override
    public int getItemCount() {
        return mResultObject.size();
    }

    class ScoreCardViewHolder extends RecyclerView.ViewHolder{

        TextView mCountryText1;
        TextView mCountryText2;
        TextView mCountry1Score;
        TextView mCountry2Score;
        ImageView mCountryImage1;
        ImageView mCountryImage2;
        TextView mDate;
        TextView mVenue;

        public ScoreCardViewHolder(View itemView) {
            super(itemView);
            mCountryImage1 = itemView.findViewById(R.id.iv_country1);
            mCountryImage2 = itemView.findViewById(R.id.iv_country2);
            mCountryText1 = itemView.findViewById(R.id.tv_country1);
            mCountryText2 = itemView.findViewById(R.id.tv_country2);
            mCountry1Score = itemView.findViewById(R.id.tv_score1);
            mCountry2Score = itemView.findViewById(R.id.tv_score2);
            mDate = itemView.findViewById(R.id.tv_date);
            // The venue text goes into the view with id tv_fulltime.
            mVenue = itemView.findViewById(R.id.tv_fulltime);
        }
    }
}
