/* Stand-in for AndEngine's RotationModifier: constructed only (see IEntityModifier). */
package org.andengine.entity.modifier;

public class RotationModifier implements IEntityModifier {

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
	}
}
