/*
 * Stores a command builder and a project given by setters. buildContainer throws
 * IllegalStateException unless setProject has received a non-null project, and otherwise returns
 * null.
 */
package com.gardatix.mobile;

import com.gardatix.mobile.command.ICresnetCommandBuilder;

public class UIDefaultPageBuilder implements IUIPageBuilder
{
	private ICresnetCommandBuilder builder;
	private IProject project;

	public UIDefaultPageBuilder() 
	{
	}
	
	public ICresnetCommandBuilder getCresnetCommandBuilder() 
	{
		return null;
	}

	public void setCresnetCommandBuilder(ICresnetCommandBuilder builder) 
	{
		this.builder = builder;
	}
	
	public void setProject(IProject project)
	{
		this.project = project;
	}
	
	public IUIPage buildContainer(String name) 
	{
		if(project == null) {
			throw new IllegalStateException("project is null");
		}

		return null;
	}
	
	
}
