/*
 * Plain mutable pair of a grid column and row, with no checks.
 */
package com.quametor.bombthats;

public class GridPoint {
	
	public int column;
	public int row;
	
	public GridPoint(int column, int row) {
		this.column = column;
		this.row = row;
	}

}
