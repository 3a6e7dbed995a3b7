package com.obtera.catzania;

import static org.junit.Assert.*;

import com.facebook.Request;
import com.obtera.catzania.resources.ResourceManager;

import org.junit.Test;

public class LeaderboardTest extends ServicesPlayer {

	@Test
	public void explore() {
		toMenu();
		System.out.println("menu texts " + texts());
		tap(item(4));
		run(2);
		System.out.println("top " + top() + " texts " + texts());
		System.out.println("login " + button(ResourceManager.getInstance().loginButtonRegion));
		Request.putScore("2", "Ann Smith", 500);
		tap(button(ResourceManager.getInstance().loginButtonRegion));
		run(2);
		System.out.println("top " + top() + " texts " + texts());
	}
}
