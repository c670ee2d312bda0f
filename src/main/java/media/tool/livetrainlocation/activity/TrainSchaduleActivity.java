/*
 * Shows a train's route and header details. onCreate reads the "mess" extra. For a history label
 * it parses the response cached under label+"_data" in the "TSA" preferences; otherwise
 * RouteFetchTask fetches the route in the background and onPostExecute hands the body to
 * parseRoute on the UI thread. parseRoute refills stations, switches to the schedule layout, binds
 * StationListAdapter and fills the header. It then saves the label and the response through
 * saveToHistory. Any parse failure opens the retry dialog: Retry starts a new task with routeData,
 * and Cancel finishes the activity.
 */
package media.tool.livetrainlocation.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import http.HttpFetcher;
import media.tool.livetrainlocation.R;
import model.StationInfo;

public class TrainSchaduleActivity extends AppCompatActivity {

	/**
	 * One instance is shared by the running task, which calls fetch, and by RouteCancelListener,
	 * which calls disconnect on it.
	 */
	HttpFetcher httpHelper = new HttpFetcher();

	/**
	 * Latest fetch task; replaced on every retry and cancelled through this field when the
	 * progress dialog is cancelled.
	 */
	RouteFetchTask routeTask;

	/**
	 * The adapter reads this list directly. parseRoute clears it before appending a route.
	 */
	private List<StationInfo> stations  = new ArrayList<>();
	/**
	 * Must equal prefKey in SchaduleActivity, which reads this list back.
	 */
	private String historyKey = "history";

	/**
	 * Set in onCreate and passed by RetryClickListener to a new RouteFetchTask.
	 */
	private String routeData="";



	/**
	 * The label ("number- name") is prepended to the '^' list: "B" plus "A" gives "A^B".
	 * Duplicates are detected by a substring match on the whole list.
	 */
	public void saveToHistory(String response,String label){
		SharedPreferences prefs = this.getSharedPreferences(
				"TSA", Context.MODE_PRIVATE);


		String data = prefs.getString(historyKey,null);

		// First save: the list is just this one label, with no separator.
		if(data == null){
			data = label;
		}
		else{
			// When the label is found, the list stays unchanged, but the response below is still
			// written, refreshing that label's cache.
			boolean notEntered = !data.contains(label);
			if(notEntered){
				data = label+'^'+data;
			}
		}

		// A second editor on the same TSA file; commit writes synchronously before parseRoute
		// continues.
		SharedPreferences.Editor edit = getSharedPreferences("TSA",MODE_PRIVATE).edit();
		edit.putString(historyKey, data);
		// Cached under label+"_data", the key onCreate reads when the screen is opened from
		// history.
		edit.putString(label+"_data",response);
		edit.commit();

	}

	/**
	 * Called from both catch blocks in parseRoute; each call builds and shows a new dialog.
	 */
	public void showRetryDialog(){

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Attention");
		builder.setMessage("Server Busy. Please retry after some time");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("Retry", new RetryClickListener(this));
		builder.setNegativeButton("Cancel", new CancelClickListener(this));
		builder.show();

	}

	class RetryClickListener implements DialogInterface.OnClickListener {

		private TrainSchaduleActivity activity;
		RetryClickListener(TrainSchaduleActivity a){
			activity=a;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// A new task is created because an AsyncTask instance can be executed only once.
			activity.routeTask = new RouteFetchTask(activity);
			activity.routeTask.execute(activity.routeData);
		}
	}

	class CancelClickListener implements DialogInterface.OnClickListener {

		private TrainSchaduleActivity activity;
		CancelClickListener(TrainSchaduleActivity a){
			activity=a;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Toast.makeText(activity,"Try again after some time :(",Toast.LENGTH_SHORT).show();
			// The toast is shown, then the activity closes without a schedule.
			activity.finish();

		}
	}




	private void setupStationList(){
		ListView stationListView = findViewById(R.id.stnListView);
		// The adapter wraps the stations list itself; stnListView is looked up here, so this must
		// run after parseRoute sets the schedule layout.
		ArrayAdapter<StationInfo> adapter = new StationListAdapter(this);
		stationListView.setAdapter(adapter);
	}




	/**
	 * A missing key, a non-JSON body or a non-integer dayno or distance ends in the retry dialog.
	 * Stations appended before the failure stay in the list until the next parse clears it.
	 */
	public void parseRoute(String res){

		try{
			// Failing to build the object reaches the outer catch; failures after it reach the
			// inner catch. Both show the retry dialog.
			JSONObject json = new JSONObject(res);
			try{
				JSONArray jsonArray = json.getJSONArray("stations");

				// Cleared only once the "stations" array is found, so a body without it leaves the
				// earlier list untouched.
				stations.clear();
				for(int i=0;i<jsonArray.length();i++){
					JSONObject station_json = jsonArray.getJSONObject(i);
					StationInfo stn = new StationInfo(
							station_json.get("stcode").toString(),
							station_json.get("stname").toString(),
							station_json.get("arrival").toString(),
							station_json.get("departure").toString(),
							Integer.parseInt(
									station_json.get("dayno").toString()
							),
							Integer.parseInt(
								station_json.get("distance").toString()
							)
					);
					stations.add(stn);
				}

				// onCreate sets no layout, so the screen has no content view until a parse gets
				// this far.
				setContentView(R.layout.activity_train_schadule);

				setupStationList();
				TextView changedText;

				changedText = findViewById(R.id.tr_code);
				changedText.setText(json.get("trainno").toString());

				changedText = findViewById(R.id.tr_name);
				changedText.setText(json.get("trainname").toString());
				Log.e("qq","Name:"+json.get("trainname").toString());
				// For trainno 12951 and trainname "X" the label is "12951- X"; its '-' is what
				// sends a later history tap down the cached path.
				String label = json.get("trainno").toString()+"- "+json.get("trainname").toString();

				changedText = findViewById(R.id.tr_start);
				// fromcode is appended without toString; string concatenation converts it.
				changedText.setText(json.get("fromname").toString()+
									"- "+json.get("fromcode"));

				changedText = findViewById(R.id.tr_end);
				changedText.setText(json.get("toname").toString()+
						"- "+json.get("tocode"));

				JSONObject tinfo = json.getJSONObject("traininfo");

				changedText = findViewById(R.id.tr_type);
				changedText.setText(tinfo.get("traintype").toString().toUpperCase());

				changedText = findViewById(R.id.day_of_runnning);
				// Each day flag whose text is "1" adds a short name. For mon=1, wed=1 and sun=1
				// the text is "Mon Wen Sun". A numeric 1 matches too, because toString gives "1".
				String t = "";
				if(tinfo.get("mon").toString().equals("1")){
					t=t.concat("Mon ");
				}
				if(tinfo.get("tue").toString().equals("1")){
					t=t.concat("Tu ");
				}
				if(tinfo.get("wed").toString().equals("1")){
					t=t.concat("Wen ");
				}
				if(tinfo.get("thr").toString().equals("1")){
					t=t.concat("Th ");
				}
				if(tinfo.get("fri").toString().equals("1")){
					t=t.concat("Fri ");
				}
				if(tinfo.get("sat").toString().equals("1")){
					t=t.concat("Sat ");
				}
				if(tinfo.get("sun").toString().equals("1")){
					t=t.concat("Sun");
				}
				changedText.setText(t);


				// Reached only after every view is filled, so a response that fails an earlier
				// step is never listed or cached; on the cached path the same response is written
				// again.
				saveToHistory(res,label);

			}
			catch (Exception e){

				// Retry reuses routeData, so the dialog follows the same branch that failed.
				showRetryDialog();
				Log.e("qq","e"+e);
			}

		}catch (Exception e1){
			showRetryDialog();
			Log.e("qq","e2"+e1);
		}

	}




	/**
	 * doInBackground runs on a worker thread; onPreExecute and onPostExecute run on the UI thread,
	 * so views are touched only there.
	 */
	public class RouteFetchTask extends AsyncTask<String, Void, String> {
		TrainSchaduleActivity activity;
		public RouteFetchTask(TrainSchaduleActivity a){
			activity=a;
		}
		/**
		 * Built with the outer activity as context when the task object is created.
		 */
		public ProgressDialog progressDialog = new ProgressDialog(TrainSchaduleActivity.this);
		@Override
		protected String doInBackground(String... strings) {
			// The base URL is the "route.server" system property, or the https default when it is
			// unset. strings[0] is appended to the query as is. The second argument is passed to
			// fetch unchanged.
			return activity.httpHelper.fetch(
					System.getProperty("route.server", "https://railenquiry.in") + "/enquiry/route.php?trainno="+strings[0],
					"http://railenquiry.in"
			);
		}

		@Override
		protected void onPostExecute(String res) {
			super.onPostExecute(res);
			// Dismissed before parsing, so the progress dialog is gone before the new layout or
			// the retry dialog appears.
			progressDialog.dismiss();
			// Whatever fetch returned is parsed; a body that fails to parse ends in the retry
			// dialog.
			activity.parseRoute(res);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Loading ...");
			// Cancelling the progress dialog (for example with back) stops the fetch and closes
			// the screen through RouteCancelListener.
			progressDialog.setOnCancelListener(new RouteCancelListener(this));
			progressDialog.show();
		}

		class RouteCancelListener implements DialogInterface.OnCancelListener {
			RouteFetchTask routeTask;
			RouteCancelListener(RouteFetchTask rt){
				routeTask=rt;
			}

			@Override
			public void onCancel(DialogInterface dialog) {

				// Goes through the activity's routeTask field, which points at this task because
				// it is assigned before execute in both onCreate and RetryClickListener.
				routeTask.activity.routeTask.cancel(true);
				routeTask.activity.httpHelper.disconnect();
				routeTask.activity.finish();

			}
		}
	}






	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		Intent intent= getIntent();

		// Callers must put the "mess" extra; data.contains below is called on it without a null
		// check. openTrainSchedule in SchaduleActivity always sets it.
		String data = intent.getStringExtra("mess");

		routeData=data;

		// entries from the history ("number- name") are shown from the cached response
		if(data.contains("-")){

			SharedPreferences prefs = this.getSharedPreferences(
					"TSA", Context.MODE_PRIVATE);
			// With no cached response for the label (for example after funClear), routeData is
			// null, nothing is parsed and no layout is set.
			routeData = prefs.getString(data+"_data",null);
			if(routeData!=null){
				parseRoute(routeData);
			}
			// Returns so the cached path never starts a network fetch.
			return;
		}
		else{
				routeTask = new RouteFetchTask(this);
				// The typed number is fetched in the background; the result reaches parseRoute
				// through onPostExecute.
				routeTask.execute(data);
		}

	}




	/**
	 * Row adapter for the route list; it reads the enclosing activity's stations by position.
	 */
	class StationListAdapter extends ArrayAdapter<StationInfo>{

		private TrainSchaduleActivity activity;
		public StationListAdapter(TrainSchaduleActivity act1) {
			// Passes the activity's list itself, so the adapter's count follows whatever
			// parseRoute put into stations.
			super(act1, R.layout.stnview, act1.stations);
			activity = act1;
		}



		@Override
		public View getView(int position, View convertView , ViewGroup parent){

			if(convertView == null){
				// Inflated only when there is no recycled row to reuse.
				convertView = activity.getLayoutInflater().inflate(R.layout.stnview,parent,false);
			}
			// Odd positions (the 2nd, 4th and later rows) get the tinted background; a recycled row
			// at an even position loses it.
			if(position%2!=0){
				convertView.setBackgroundColor(Color.rgb(243,234,243));
			}
			else{
				convertView.setBackground(null);
			}
			StationInfo st = activity.stations.get(position);

			TextView t;
			t = convertView.findViewById(R.id.stnno);
			// Rows are numbered from 1, so position 0 shows "1". The value is turned into a string
			// because setText with an int would be read as a resource id.
			t.setText(""+(position+1));

			t = convertView.findViewById(R.id.stnname);
			t.setText(st.getName());

			t = convertView.findViewById(R.id.stnarrival);
			t.setText(st.getArrival());

			TextView t1;
			t1 = convertView.findViewById(R.id.stndept);
			t1.setText(st.getDeparture());

			t1 = convertView.findViewById(R.id.stncode);
			t1.setText(st.getCode());

			t1 = convertView.findViewById(R.id.stndayno);
			// getDayNo and getDistance return objects, converted with toString so setText receives
			// text rather than a resource id.
			t1.setText(st.getDayNo().toString());

			t1 = convertView.findViewById(R.id.stndist);
			t1.setText(st.getDistance().toString());

			return  convertView;
		}
	}
}
