/* Stand-in for AndEngine's AlphaModifier: constructed only (see IEntityModifier). */
package org.andengine.entity.modifier;

public class AlphaModifier implements IEntityModifier {

	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
	}
}
