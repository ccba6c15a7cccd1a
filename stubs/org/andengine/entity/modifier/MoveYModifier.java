/* Stand-in for AndEngine's MoveYModifier: constructed only (see IEntityModifier). */
package org.andengine.entity.modifier;

public class MoveYModifier implements IEntityModifier {

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
	}
}
