/*
 * Marker type for the listener that MasterAdapter binds into each row.
 */
package norlevia.master.recyclerview

interface MasterActionListener
