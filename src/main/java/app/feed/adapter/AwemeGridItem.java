/*
 * Thin subclass of SpacedItemBase that fixes its first argument at 3 and its third at false,
 * passing through the spacing type and an optional bounds flag.
 */
package app.feed.adapter;

import app.social.video.client.common.image.decoration.SpacedItemBase;

public class AwemeGridItem extends SpacedItemBase {
   public AwemeGridItem(int spacingType) {
      super(3, spacingType, false, false);
   }

   public AwemeGridItem(int spacingType, boolean renderBounds) {
      super(3, spacingType, false, renderBounds);
   }
}
