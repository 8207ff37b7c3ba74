package app.account;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs a jid id with a place id. createdAt is set at construction.
 */
public final class JidPlaceLink {
   private long jidId;
   private long placeId;
   private long createdAt;

   public JidPlaceLink() {
      this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
   }

   public final long getJidId() {
      return this.jidId;
   }

   public final void setJidId(long jidId) {
      this.jidId = jidId;
   }

   public final long getPlaceId() {
      return this.placeId;
   }

   public final void setPlaceId(long placeId) {
      this.placeId = placeId;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   /**
    * Copies both ids when built, so later changes to the jid or the place are not reflected.
    * createdAt holds the second of the two clock reads.
    */
   public JidPlaceLink(@NotNull JidData jid, @NotNull PlaceInfo place) {
      AndroidUtilities.Companion companion = AndroidUtilities.Companion;
      this.createdAt = companion.getCurrentTimeUnix();
      this.jidId = jid.getJidId();
      this.placeId = place.getPlaceId();
      this.createdAt = companion.getCurrentTimeUnix();
   }
}
