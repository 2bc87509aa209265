/*
 * Collects a one-to-five star rating and then either sends written feedback or opens the app's
 * store page. Each star click passes its number to updateStars, which stores the rating and
 * redraws the stars, the image, the message, the submit button and the feedback fields. Submit
 * does nothing until a star is picked. Otherwise it dismisses the dialog, sets a preference flag
 * and, after 500 ms on the main thread, runs submitRating. That method sends an e-mail for ratings
 * below 4, opens the store for 4 or 5, and then calls onSubmitted. Later dismisses the dialog and
 * calls onDismiss.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.binding.RatingBinding;
import app.binding.adapters.AppPreferences;
import com.torvaren.photosquare.AppResources;

public class RatingDialog extends Dialog {
    public RatingBinding binding;
    /**
     * Zero means no star has been picked yet; onSubmitClick ignores taps while it stays at zero.
     */
    public int rating = 0;
    public OnRatingListener listener = null;
    public Context context;

    public RatingDialog(Context context) {
        super(context);
        this.context = context;

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        binding = RatingBinding.inflateAttached(LayoutInflater.from(getContext()), null, false);

        setContentView(binding.rootLayout);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The submit button starts faded and updateStars sets it back to full opacity on the first
        // star pick.
        binding.submitButton.setAlpha(0.3f);
        binding.star1.setOnClickListener(this::onStar1Click);
        binding.star2.setOnClickListener(this::onStar2Click);
        binding.star3.setOnClickListener(this::onStar3Click);
        binding.star4.setOnClickListener(this::onStar4Click);
        binding.star5.setOnClickListener(this::onStar5Click);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
        binding.laterButton.setOnClickListener(this::onLaterClick);
    }

    public final void onStar1Click(View view) {
        updateStars(1);
    }

    public final void onStar2Click(View view) {
        updateStars(2);
    }

    public final void onStar3Click(View view) {
        updateStars(3);
    }

    public final void onStar4Click(View view) {
        updateStars(4);
    }

    public final void onStar5Click(View view) {
        updateStars(5);
    }

    public final void submitRating() {
        // Low ratings are sent as e-mail feedback, high ratings open the store page
        if (rating < 4) {
            // The package name is passed as the app name, so it becomes the mail subject, and the
            // typed feedback becomes the body.
            sendFeedbackEmail(this.context, context.getPackageName(),"feedback@app.example", binding.feedbackInput.getText().toString());
        } else {
            openPlayStore(context, context.getPackageName());
        }

        // The listener is notified only after the e-mail or store intent has been attempted,
        // whether or not it succeeded.
        RatingDialog.OnRatingListener l = listener;
        if (l != null) {
            l.onSubmitted();
        }

    }

    public final void onSubmitClick(View view) {
        // Any rating of zero or less leaves the dialog open and does nothing else.
        if (rating <= 0) {
            return;
        }

        dismiss();

        AppPreferences.getInstance(context).setPreRateApp(true);

        // The dialog is captured for the delayed callback, which runs after dismiss has already
        // returned.
        RatingDialog that = RatingDialog.this;

        // A handler on the main looper runs submitRating 500 ms later on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            that.submitRating();
        }, 500);
    }

    public final void onLaterClick(View view) {
        dismiss();

        RatingDialog.OnRatingListener l = listener;
        if (l != null) {
            l.onDismiss();
        }
    }

    /**
     * Callers in this class pass 1 to 5; 0 would show the empty image but still apply the fallback
     * message below.
     */
    public final void updateStars(int starIndex) {
        rating = starIndex;

        // Values outside 0 to 5 match none of these checks and leave the rating image unchanged.
        if (starIndex == 0) {
            binding.ratingImage.setImageResource(AppResources.DrawableResources.RATING_0);
        }

        if (starIndex == 1) {
            binding.ratingImage.setImageResource(AppResources.DrawableResources.RATING_1);
        }
        if (starIndex == 2) {
            binding.ratingImage.setImageResource(AppResources.DrawableResources.RATING_2);
        }

        if (starIndex == 3) {
            binding.ratingImage.setImageResource(AppResources.DrawableResources.RATING_3);
        }

        if (starIndex == 4) {
            binding.ratingImage.setImageResource(AppResources.DrawableResources.RATING_4);
        }

        if (starIndex == 5) {
            binding.ratingImage.setImageResource(AppResources.DrawableResources.RATING_5);
        }

        // Star k is filled when starIndex is at least k, so 3 fills stars one to three and empties
        // four and five.
        binding.star1.setImageResource(
                starIndex >= 1 ? AppResources.DrawableResources.STAR_FILLED
                        : AppResources.DrawableResources.STAR_EMPTY);
        binding.star2.setImageResource(
                starIndex >= 2 ? AppResources.DrawableResources.STAR_FILLED
                        : AppResources.DrawableResources.STAR_EMPTY);
        binding.star3.setImageResource(
                starIndex >= 3 ? AppResources.DrawableResources.STAR_FILLED
                        : AppResources.DrawableResources.STAR_EMPTY);
        binding.star4.setImageResource(
                starIndex >= 4 ? AppResources.DrawableResources.STAR_FILLED
                        : AppResources.DrawableResources.STAR_EMPTY);
        binding.star5.setImageResource(
                starIndex >= 5 ? AppResources.DrawableResources.STAR_FILLED
                        : AppResources.DrawableResources.STAR_EMPTY);

        // The label threshold of 4 matches submitRating, where 4 and 5 open the store and lower
        // ratings send feedback.
        binding.submitButton.setText(context.getString(starIndex >= 4 ? AppResources.StringResources.RATE_ACTION : AppResources.StringResources.FEEDBACK_ACTION));

        binding.submitButton.setBackgroundResource(starIndex > 0 ?
                AppResources.DrawableResources.SUBMIT_ENABLED : AppResources.DrawableResources.SUBMIT_DISABLED);
        // Opacity is set to full here for every index, including zero.
        binding.submitButton.setAlpha(1.f);
        binding.ratingImage.setVisibility(View.VISIBLE);

        // Only the message keys are chosen here: 1 has its own key, 2 and 3 share one, 4 has its
        // own, and every other value, including 0 and 5, falls to the last key.
        if (starIndex == 1) {
            binding.messageText.setText(context.getString(AppResources.StringResources.MESSAGE_1));
        } else if (starIndex == 2 || starIndex == 3) {
            binding.messageText.setText(context.getString(AppResources.StringResources.MESSAGE_2_3));
        } else if (starIndex == 4) {
            binding.messageText.setText(context.getString(AppResources.StringResources.MESSAGE_4));
        } else {
            binding.messageText.setText(context.getString(AppResources.StringResources.MESSAGE_5));
        }

        // For ratings up to 3 the input is shown and the container hidden; above 3 the input is
        // hidden and the container shown.
        binding.feedbackContainer.setVisibility(starIndex <= 3 ? View.GONE : View.VISIBLE);
        binding.feedbackInput.setVisibility(starIndex > 3 ? View.GONE : View.VISIBLE);
    }


    /**
     * Builds a view intent for the store's details page of the given package, limits it to the
     * store app, and starts it in a new task. Any failure, such as no activity to handle it, is
     * printed and swallowed.
     */
    public void openPlayStore(Context context, String appPackageName) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id="+appPackageName));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setPackage("com.android.vending");
            context.startActivity(i);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public RatingDialog setListener(OnRatingListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds a mailto URI in which only the body is URI-encoded; the subject and address are
     * inserted as given. Any failure to start a mail activity is printed and swallowed.
     */
    public void sendFeedbackEmail(Context context, String appName, String feedbackAddress, String message) {
        try {
            String subject = appName;
            String body = Uri.encode(message);

            String mailto = String.format("mailto:%s?subject=%s&body=%s", feedbackAddress, subject, body);
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));
            context.startActivity(emailIntent);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * onDismiss fires from the Later button and onSubmitted fires after the delayed submit action.
     */
    public interface OnRatingListener {
        void onDismiss();

        void onSubmitted();
    }

}
