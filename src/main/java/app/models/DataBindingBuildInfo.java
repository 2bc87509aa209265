/*
 * Empty marker class that carries only the data-binding BindingBuildInfo annotation.
 */
package app.models;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {}
