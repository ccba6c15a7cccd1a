/* Stand-in for AndEngine's ScaleModifier: constructed only (see IEntityModifier). */
package org.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
	}
}
