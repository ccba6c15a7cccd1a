/* Stand-in for AndEngine's LoopEntityModifier: constructed only (see IEntityModifier). */
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
	}
}
