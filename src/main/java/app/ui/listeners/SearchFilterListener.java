/*
 * Handles taps in two kinds of bottom menu, chosen by which. With 0 the owner is a FrontActivity
 * and the payload a Channel. The VideoItem2 items are filtered against the tapped text,
 * relabelled, stored in AppState as messages, and the channel is opened. Any other value serves an
 * UpgradeActivity menu whose payload is a Ref.ObjectRef holding the cost, and each position maps
 * to one fixed action. Owner and payload must match which, since each branch casts them.
 */
package app.ui.listeners;

import app.chat.AppConfig;
import app.chat.AppState;
import app.content2.BaseActivity;
import model.VideoItem2;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import info.belnolor.qwen.R;
import info.belnolor.qwen.view.activities.FrontActivity;
import info.belnolor.qwen.view.activities.UpgradeActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class SearchFilterListener implements OnMenuItemClickListener<com.kongzue.dialogx.dialogs.BottomMenu> {

    public final int which;
    public final ArrayList items;
    public final BaseActivity owner;
    public final Object payload;
    @Override
    public final boolean onClick(com.kongzue.dialogx.dialogs.BottomMenu menuEntry, CharSequence charSequence, int index) {
		ArrayList items = this.items;
		Object payload = this.payload;
		BaseActivity owner = this.owner;

		switch (this.which) {
			case 0:{
				FrontActivity frontActivity = (FrontActivity)owner;
				BaseActivity.Channel channel = (BaseActivity.Channel)payload;
				int flag = FrontActivity.DEFAULT_FLAG;
				Intrinsics.checkNotNullParameter(items, "$items");
				Intrinsics.checkNotNullParameter(frontActivity, "this$0");
				Intrinsics.checkNotNullParameter(channel, "$channel");
				ArrayList<VideoItem2> filteredVideos = new ArrayList<>();
				// Each video follows the first rule it meets. With keepNames set, a category match
				// keeps the video unchanged. A category match on a CATEGORY, ONLINE_VIDEO or DOC
				// channel shows its subcategory. Otherwise the video needs a subcategory match and
				// then shows its title. For example, tapping X on a DOC channel relabels a video
				// of category X with its subcategory, but on another channel that video stays only
				// if its subcategory is also X.
				for (VideoItem2 video : (ArrayList<VideoItem2>) items) {
					if (frontActivity.keepNames && Intrinsics.areEqual(video.category, charSequence)) {
						// added without changing its heading and label
					}
					else if ((Intrinsics.areEqual(video.category, charSequence) && ((Intrinsics.areEqual(channel.key, "CATEGORY") || Intrinsics.areEqual(channel.key, "ONLINE_VIDEO")) || Intrinsics.areEqual(channel.key, "DOC")))) {
						video.setHeading(video.subcategory);
						video.setLabel(video.subcategory);
					}
					else if (!Intrinsics.areEqual(video.subcategory, charSequence))
						continue;
					else{

						video.setHeading(video.title);
						video.setLabel(video.title);
					}	
					filteredVideos.add(video);

				}
				
				if (!filteredVideos.isEmpty()) {
					Object videoItem = filteredVideos.get(0);
					Intrinsics.checkNotNullExpressionValue(videoItem, "filteredVideos[0]");
					VideoItem2 video = (VideoItem2)videoItem;
					String senderName = AppState.currentTrackPath;
					String author = filteredVideos.get(0).category; 
					Intrinsics.checkNotNull(author);
					// The first kept video's category becomes AppState.userName and must be
					// non-null, or checkNotNull throws before AppState.messages is replaced.
					AppState.userName = author;
					AppState.messages = filteredVideos;
					if (!AppState.connected && !AppState.signedIn) {
						String query = AppConfig.query;
					}

					Intrinsics.checkNotNullExpressionValue(charSequence, "text");
					// Passes false here, where ChannelSearchListener passes true for the same
					// argument.
					frontActivity.openChannel(channel, charSequence, false);
					++AppState.wordCount;
				} 	
				else{
					// With no match, AppState is left as it was and a message is shown instead of
					// opening the channel.
					frontActivity.showMessage("Empty", "Empty data. Restart and try again!", "NORMAL", null);
				}
				return true;
			}
			default:
				{
								
					UpgradeActivity upgradeActivity = (UpgradeActivity)owner;
					Ref.ObjectRef objectRef = (Ref.ObjectRef)payload;
					int defaultIndex = UpgradeActivity.DEFAULT_INDEX;
					Intrinsics.checkNotNullParameter(items, "$menuItems");
					Intrinsics.checkNotNullParameter(upgradeActivity, "this$0");
					Intrinsics.checkNotNullParameter(objectRef, "$cost");
					// The last position is checked before the numbered ones, so it wins over any
					// branch with the same number. For example, in an eight-entry menu index 7
					// dismisses rather than showing pricing help.
					if (index == items.size() -1) {
						menuEntry.dismiss();
						return true;
					}
					if (index == 0) {
						SubscriptionBottomSheet subscriptionBottomSheet = new SubscriptionBottomSheet();
						subscriptionBottomSheet.show(upgradeActivity.getSupportFragmentManager(), "SubscriptionInfo");
						return true;
					}
					if (index == 1) {
						upgradeActivity.startSubscription();
						return true;
					}
					// Positions 2 to 6 each show an info dialog built from the tapped text and one
					// string resource; only position 4 assembles its own text.
					if (index == 2) {
						String q = charSequence.toString();
						String title = upgradeActivity.getString(R.string.some_of_our_services);
						Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.some_of_our_services)");
						String msg = upgradeActivity.getString(R.string.ok);
						Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.ok)");
						upgradeActivity.showInfoDialog("SUCCESS", "BACK", q, title, msg, "", AppState.transitionKey,  R.drawable.question_man_128);
						return true;
					}
					if (index == 3) {
						String q = charSequence.toString();
						String title = upgradeActivity.getString(R.string.you_will_have_unlimited);
						Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.you_will_have_unlimited)");
						String msg = upgradeActivity.getString(R.string.ok);
						Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.ok)");
						upgradeActivity.showInfoDialog("SUCCESS", "BACK", q, title, msg, "", AppState.transitionKey, R.drawable.question_man_128);
						return true;
					}
					if (index == 4) {
						String q = charSequence.toString();
						StringBuilder details = new StringBuilder();
						details.append(upgradeActivity.getString(R.string.cost));
						details.append(": ");
						// The text is built as the cost string, ": ", the cost held in the ref, "
						// ; ", then the monthly billing text. A cost of 4.99 gives "<cost>: 4.99 ;
						// <billing>", and a null cost is appended as the word null.
						details.append(objectRef.element);
						details.append(" ; ");
						details.append(upgradeActivity.getString(R.string.billing_cycle_is_monthly));
						String title = details.toString();
						String msg = upgradeActivity.getString(R.string.ok);
						Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.ok)");
						upgradeActivity.showInfoDialog("SUCCESS", "BACK", q, title, msg, "", AppState.transitionKey, R.drawable.question_man_128);
						return true;
					} 
					if (index == 5) {
						String q = charSequence.toString();
						String title = upgradeActivity.getString(R.string.no_the_core_of_the_app);
						Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.no_the_core_of_the_app)");
						String msg = upgradeActivity.getString(R.string.ok);
						Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.ok)");
						upgradeActivity.showInfoDialog("SUCCESS", "BACK", q, title, msg, "", AppState.transitionKey, R.drawable.question_man_128);
						return true;
					}
					if (index == 6) {
						String q = charSequence.toString();
						String title = upgradeActivity.getString(R.string.yes_you_can_unsubscribe);
						Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.yes_you_can_unsubscribe)");
						String msg = upgradeActivity.getString(R.string.ok);
						Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.ok)");
						upgradeActivity.showInfoDialog("SUCCESS", "BACK", q, title, msg, "", AppState.transitionKey, R.drawable.question_man_128);
						return true;
					}
					// Position 7 uses showMessage instead of an info dialog. Positions past 7 that
					// are not the last do nothing and still return true.
					if (index == 7) {
						String title = upgradeActivity.getString(R.string.what_we_do);
						Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.what_we_do)");
						String help = upgradeActivity.getString(R.string.pricing_help);
						Intrinsics.checkNotNullExpressionValue(help, "getString(R.string.pricing_help)");
						upgradeActivity.showMessage(title, help, "NORMAL", null);
					}
					return true;
				}
		}
    }
    public SearchFilterListener(ArrayList items, BaseActivity owner, Object payload, int which) {
		this.which = which;
		this.items = items;
		this.owner = owner;
		this.payload = payload;
	}

}
