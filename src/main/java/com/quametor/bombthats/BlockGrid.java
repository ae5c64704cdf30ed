/*
 * Holds width-by-height wall and box flags, indexed [x][y], for cell blocking tests.
 */
package com.quametor.bombthats;

public class BlockGrid
{
	public boolean[][] walls;
	public boolean[][] boxes;
	
	int width=0;
	int height=0;
	
	public BlockGrid(int w, int h)
	{
		super();
		
		width=w;
		height=h;
		
		walls = new boolean[w][h]; // indexed [x][y]
		boxes = new boolean[w][h];
	}
	
	/**
	 * Coordinates outside the grid, such as (-1,0), return true before any array index is read.
	 */
	public boolean isBlocked(int xPos,int yPos)
	{
		if(xPos < 0 || xPos >= width||yPos < 0 ||yPos >= height)
			return true;
		else if (walls[xPos][yPos] || boxes[xPos][yPos])
			return true;
		else
			return false;
	}
}
