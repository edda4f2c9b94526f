package cn.com.elrotor.mobile.base.model;

/** What the app's models share; a model hands itself to the network observers of its requests. */
public class BaseModel {
}
