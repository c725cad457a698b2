package cyrilix.xeditor.internal.app.activity.view.attributes.views
