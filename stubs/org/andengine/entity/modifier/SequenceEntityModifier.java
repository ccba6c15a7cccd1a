/* Stand-in for AndEngine's SequenceEntityModifier: constructed only (see IEntityModifier). */
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
	}
}
