/*
 * Empty marker type for list entries; AppFragment tells them apart with instanceof.
 */
package mig.app.inapp;

public interface AppListData
{
}
