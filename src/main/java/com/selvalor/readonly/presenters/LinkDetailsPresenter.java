/*
 * Presenter for one link's detail screen: intents carrying a link id become a stream of that link
 * from the local database, observed on the io scheduler. Four subscriptions consume that stream.
 * One marks the link read and writes the flag to the remote database, one forwards every link to
 * linkChanges, one toggles the favorite flag when combined with favorite clicks through takeWhen,
 * and one passes the link to markedLinks when combined with mark-read clicks the same way. The
 * view feeds clicks in through onFavoriteClicked and onMarkReadClicked and reads results from the
 * three behavior processors, with every subscription bound to the activity lifecycle.
 */
package com.selvalor.readonly.presenters;

import android.annotation.SuppressLint;

import com.selvalor.readonly.libs.ActivityViewModel;
import com.selvalor.readonly.libs.Environment;
import com.selvalor.readonly.libs.firebase.DatabaseRepository;
import com.selvalor.readonly.libs.rx.transformers.Transformers;
import com.selvalor.readonly.models.Link;
import com.selvalor.readonly.models.User;
import com.selvalor.readonly.ui.activities.LinkDetailsActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CheckResult")
public final class LinkDetailsPresenter extends ActivityViewModel<LinkDetailsActivity> {

   private final Environment environment;
   /**
    * Click inputs are publish processors, so a click carries no value and is not replayed; the
    * subscriptions that consume them are made in the constructor, before any click method can be
    * called.
    */
   private final PublishProcessor<Unit> favoriteClicks;
   private final PublishProcessor<Unit> markReadClicks;
   /**
    * Output processors replay their latest value, so a view that subscribes late still gets the
    * current link, the last favorited event and the last link marked through a click.
    */
   private final BehaviorProcessor<Link> linkChanges;
   private final BehaviorProcessor<Unit> favoritedEvents;
   private final BehaviorProcessor<Link> markedLinks;

   public final void onFavoriteClicked() {
      this.favoriteClicks.onNext(Unit.INSTANCE);
   }

   public final void onMarkReadClicked() {
      this.markReadClicks.onNext(Unit.INSTANCE);
   }

   public final BehaviorProcessor<Link> getLinkChanges() {
      return this.linkChanges;
   }

   public final BehaviorProcessor<Unit> getFavoritedEvents() {
      return this.favoritedEvents;
   }

   public final BehaviorProcessor<Link> getMarkedLinks() {
      return this.markedLinks;
   }

   public LinkDetailsPresenter(Environment environment) {
      super();


      Intrinsics.checkNotNullParameter(environment, "environment");
      this.environment = environment;
      PublishProcessor<Unit> clickProcessor = PublishProcessor.create();
      Intrinsics.checkNotNullExpressionValue(clickProcessor, "PublishProcessor.create<Unit>()");
      this.favoriteClicks = clickProcessor;
      clickProcessor = PublishProcessor.create();
      Intrinsics.checkNotNullExpressionValue(clickProcessor, "PublishProcessor.create<Unit>()");
      this.markReadClicks = clickProcessor;
      BehaviorProcessor<Link> linkProcessor = BehaviorProcessor.create();
      Intrinsics.checkNotNullExpressionValue(linkProcessor, "BehaviorProcessor.create<Link>()");
      this.linkChanges = linkProcessor;
      BehaviorProcessor<Unit> unitProcessor = BehaviorProcessor.create();
      Intrinsics.checkNotNullExpressionValue(unitProcessor, "BehaviorProcessor.create<Unit>()");
      this.favoritedEvents = unitProcessor;
      linkProcessor = BehaviorProcessor.create();
      Intrinsics.checkNotNullExpressionValue(linkProcessor, "BehaviorProcessor.create<Link>()");
      this.markedLinks = linkProcessor;
      // Intents without the link-id extra are dropped here, so every id that reaches the lookup is
      // non-null.
      Flowable<String> linkIds = this.getIntents().filter(HasLinkIdPredicate.INSTANCE).map(LinkIdExtractor.INSTANCE);
      Intrinsics.checkNotNullExpressionValue(linkIds, "intent()\n            .fi\u2026xtra(IntentKey.LINK_ID) }");
      // Nothing shares this chain, so each of the four subscriptions below runs its own flatMap
      // and its own database observation.
      Flowable<Link> links = linkIds.flatMap(new Function<String, Flowable<Link>>() {
         @Override
         public final Flowable<Link> apply(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return LinkDetailsPresenter.this.environment.getAppDatabase().linkDao().observeById(it).subscribeOn(Schedulers.io()).toFlowable();
         }
      });

      // MarkReadConsumer sets the flag before the write, so a link emitted with read false is sent
      // as read true; this repeats for every link the lookup emits.
      links.doOnNext(MarkReadConsumer.INSTANCE).compose(this.bindToLifecycle()).subscribe(new Consumer<Link>() {
         @Override
         public final void accept(Link link) {
            Map params = MapsKt.mapOf(TuplesKt.to("read", link.getRead()));
            DatabaseRepository database = LinkDetailsPresenter.this.environment.getFirebaseDatabase();
            String userId;
            User user = LinkDetailsPresenter.this.environment.getCurrentUser().getUser();
            if (user != null) {
               userId = user.getId();
               if (userId != null) {
                  database.updateLink(userId, link.getId(), params);
                  return;
               }
            }

            // No signed-in user: the update goes out with an empty user id.
            userId = "";
            database.updateLink(userId, link.getId(), params);
         }
      });

      links.compose(this.bindToLifecycle()).subscribe(this.linkChanges);

      // The favorite state is read before the toggle is written, so a favorited event fires
      // when the current state is not favorite, that is, just before it becomes favorite.
      links.compose(Transformers.takeWhen(this.favoriteClicks)).doOnNext(new Consumer<Link>() {
         @Override
         public final void accept(Link link) {
            if (link != null && !link.getFavorite()) {
               LinkDetailsPresenter.this.favoritedEvents.onNext(Unit.INSTANCE);
            }

         }
      }).compose(this.bindToLifecycle()).subscribe(new Consumer<Link>() {
         @Override
         public final void accept(Link link) {
            // Toggles the favorite flag of the link.
            Map params = new HashMap();
            // Worked example: a link with favorite false fires favoritedEvents above and is
            // written as favorite true, while a link that is already favorite fires nothing and is
            // written as favorite false.
            params.put("favorite", !link.getFavorite());
            DatabaseRepository database = LinkDetailsPresenter.this.environment.getFirebaseDatabase();
            String userId;
            User user = LinkDetailsPresenter.this.environment.getCurrentUser().getUser();
            // This uses the same user-id fallback as the read write above.
            if (user != null) {
               userId = user.getId();
               if (userId != null) {
                  database.updateLink(userId, link.getId(), params);
                  return;
               }
            }

            userId = "";
            database.updateLink(userId, link.getId(), params);
         }
      });

      // The presenter writes nothing for a mark-read click; it only passes the link on to
      // markedLinks subscribers.
      links.compose(Transformers.takeWhen(this.markReadClicks)).compose(this.bindToLifecycle()).subscribe(this.markedLinks);
   }
}
