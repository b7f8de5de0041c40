/*
 * Empty abstract generic base whose type parameter must extend BaseType.
 */
package util.holders;

import common.BaseType;

public abstract class TypedHolder<S extends BaseType> {
}
