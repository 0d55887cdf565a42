/*
 * Text field type built on NativeEditText with its three constructors. Its static create stores a
 * plain NativeEditText, in the group's context, in currentView, then runs NativeEditText.create on
 * that group.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.facebook.support.NativeEditText;

public class Cocos2dxTextField extends NativeEditText
{
	public Cocos2dxTextField(Context context) 
	{
		super(context, null);
	}
	
	public Cocos2dxTextField(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	public  Cocos2dxTextField(Context  context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public static void create(ViewGroup viewGroup)
	{
		currentView = new NativeEditText(viewGroup.getContext());
		NativeEditText.create(viewGroup);
	}
}
