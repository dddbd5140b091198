/*
 * Tests an integer asset kind for equality with one constant from the dialog labels.
 */
package ch.talterio.common.asset;

import ch.talterio.dialogs.types.SecurityTypeLabels;

/** Vermoegensarten. */
public class AssetTypes {
  public static boolean isBusiness(int assetKind) {
    return assetKind == SecurityTypeLabels.BUSINESS;
  }
}
