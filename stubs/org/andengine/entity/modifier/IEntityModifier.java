/* Stand-in for AndEngine's entity modifiers: the game only constructs them, so they carry no behaviour. */
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
